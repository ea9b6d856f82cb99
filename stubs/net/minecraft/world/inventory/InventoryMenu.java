// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
