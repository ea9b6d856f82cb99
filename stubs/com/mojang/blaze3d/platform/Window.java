// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package com.mojang.blaze3d.platform;

/** The game window: its title and the GUI-scaled size screens are laid out in. */
public class Window {
    private String title = "Minecraft* 1.20.1";

    public void m_85422_(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int m_85445_() {
        return 640;
    }

    public int m_85446_() {
        return 360;
    }
}
