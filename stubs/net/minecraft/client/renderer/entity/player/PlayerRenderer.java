// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;

/** Not rebuilt: draws nothing. */
public class PlayerRenderer extends EntityRenderer {
    public void m_117770_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
    }

    public void m_117813_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
    }
}
