// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIRST_PERSON_LEFT_HAND,
    FIRST_PERSON_RIGHT_HAND
}
