// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package com.mojang.blaze3d.systems;

/** Not rebuilt: there is nothing to render to here. */
public final class RenderSystem {
    private RenderSystem() {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
