// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

/** Shapes are not drawn; the text asked for is kept, so what a screen shows can be read. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawnText = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    public void m_280656_(int minX, int maxX, int y, int color) {
    }

    public void m_280315_(int x, int minY, int maxY, int color) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawnText.add(text);
        return x + font.m_92895_(text);
    }

    public List<String> getDrawnText() {
        return drawnText;
    }
}
