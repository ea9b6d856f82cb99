// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }
}
