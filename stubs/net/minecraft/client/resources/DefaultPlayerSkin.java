// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public final class DefaultPlayerSkin {
    private DefaultPlayerSkin() {}

    public static ResourceLocation m_118626_() {
        return new ResourceLocation("textures/entity/player/wide/steve.png");
    }
}
