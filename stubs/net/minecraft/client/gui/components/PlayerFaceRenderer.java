// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** Not rebuilt: there is no texture to draw here. */
public final class PlayerFaceRenderer {
    private PlayerFaceRenderer() {}

    public static void m_280029_(GuiGraphics guiGraphics, ResourceLocation skin, int x, int y, int size,
                                 boolean drawHat, boolean upsideDown) {
    }
}
