// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A text box holding the value typed into it. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) {
            guiGraphics.m_280056_(font, value, m_252754_() + 4, m_252907_() + 4, 0xFFE0E0E0, false);
        }
    }
}
