// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

/** Not rebuilt: hands out renderers that draw nothing. */
public class EntityRenderDispatcher {
    private final PlayerRenderer playerRenderer = new PlayerRenderer();
    private final EntityRenderer entityRenderer = new EntityRenderer();

    public EntityRenderer m_114382_(Entity entity) {
        return entity instanceof AbstractClientPlayer ? playerRenderer : entityRenderer;
    }
}
