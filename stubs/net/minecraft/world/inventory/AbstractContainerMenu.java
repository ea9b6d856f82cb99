// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.world.inventory;

/** An open menu; a player with none open has its inventory menu here. */
public abstract class AbstractContainerMenu {
}
