// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.gui;

/** Measures text at a fixed six pixels a character; formatting codes take no room. */
public class Font {
    private static final int CHAR_WIDTH = 6;

    public int m_92895_(String text) {
        return text.replaceAll("§.", "").length() * CHAR_WIDTH;
    }

    /** The longest start of the text that fits the width. */
    public String m_92834_(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && m_92895_(text.substring(0, end + 1)) <= maxWidth) {
            end++;
        }
        return text.substring(0, end);
    }
}
