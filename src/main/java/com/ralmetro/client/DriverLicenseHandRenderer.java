/*
 * Replaces the first-person hand render whenever the rendered stack is a DriverLicenseItem: the
 * vanilla render is cancelled, and the item and the player's arm are drawn separately. Each part
 * is drawn between its own push and pop on the event's pose stack and starts from the same swing
 * and equip transforms, so both move together. sideSign mirrors the X offsets and the Y and Z
 * rotations for the left arm.
 */
package com.ralmetro.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.ralmetro.RalmeTroMod;
import com.ralmetro.item.DriverLicenseItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RalmeTroMod.MOD_ID, value = Dist.CLIENT)
public class DriverLicenseHandRenderer {

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof DriverLicenseItem)) return;

        Minecraft mc = Minecraft.m_91087_();
        // These returns come before the cancel, so vanilla draws the hand as usual when f_91074_
        // is null or m_20145_() is true.
        if (mc.f_91074_ == null || mc.f_91074_.m_20145_()) return;

        event.setCanceled(true);

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();
        int packedLight = event.getPackedLight();
        InteractionHand hand = event.getHand();

        boolean isMain = hand == InteractionHand.MAIN_HAND;
        // The main hand uses the player's m_5737_() arm and the off hand uses its m_20828_()
        // counterpart. sideSign then mirrors the layout: a right arm gives +1 and a left arm −1,
        // so the card's 0.2 shift becomes −0.2.
        HumanoidArm arm = isMain ? mc.f_91074_.m_5737_() : mc.f_91074_.m_5737_().m_20828_();
        boolean isRight = arm == HumanoidArm.RIGHT;
        float sideSign = isRight ? 1.0F : -1.0F;

        float equipProgress = event.getEquipProgress();
        float swingProgress = event.getSwingProgress();

        // --- swing-movement ---
        float swingSqrt = Mth.m_14116_(swingProgress);
        float swingX = -0.2F * Mth.m_14031_(swingSqrt * (float) Math.PI);
        float swingY = 0.1F * Mth.m_14031_(swingSqrt * (float) Math.PI * 2.0F);
        float swingZ = -0.1F * Mth.m_14031_(swingProgress * (float) Math.PI);

        float swingPitch = Mth.m_14031_(swingSqrt * (float) Math.PI) * -15.0F;
        float swingYaw = Mth.m_14031_(swingProgress * swingProgress * (float) Math.PI) * -10.0F;

        // --- Рисуем карту ---
        poseStack.m_85836_();

        // equipProgress lowers both parts by 0.6 per unit: at 1.0 they sit 0.6 lower, and at 0
        // there is no drop.
        poseStack.m_85837_(sideSign * swingX,
                swingY + equipProgress * -0.6F,
                swingZ);

        poseStack.m_252781_(Axis.f_252529_.m_252977_(swingPitch));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(sideSign * swingYaw));

        // This is the card's placement inside the swung frame. sideSign on the X shift keeps the
        // card on the holding arm's side, and because the 12-degree tilt comes after the shift,
        // the card turns about its new position.
        poseStack.m_85837_(sideSign * 0.2F, -0.39D, -0.72D);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(12.0F));

        ItemDisplayContext ctx = isRight ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
        // The display context matches the side being drawn, so the item model's own first-person
        // transforms for that hand apply on top of this pose.
        mc.m_91291_().m_269128_(stack, ctx, packedLight, OverlayTexture.f_118083_,
                poseStack, buffer, mc.f_91073_, 0);

        // Each push needs a matching pop; without this one, the card transforms would carry into
        // the arm and into later rendering.
        poseStack.m_85849_();

        // --- Рисуем руку игрока ---
        poseStack.m_85836_();
        // The pop above dropped the swing and equip transforms, so the arm repeats them to move in
        // step with the card.
        poseStack.m_85837_(sideSign * swingX,
                swingY + equipProgress * -0.6F,
                swingZ);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(swingPitch));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(sideSign * swingYaw));

        // базовая позиция руки
        poseStack.m_85837_(sideSign * 0.38F, -0.38D, -0.15D);

        // поворот к туловищу
        poseStack.m_252781_(Axis.f_252436_.m_252977_(sideSign * -16.0F)); // корпус
        poseStack.m_252781_(Axis.f_252529_.m_252977_(6.0F));              // вниз

        // поворот вокруг Z у запястья
        poseStack.m_252781_(Axis.f_252403_.m_252977_(sideSign * 25.0F));

        // поворот вокруг X
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

        // смещение руки
        poseStack.m_85837_(sideSign * 0.3125F, -0.125D, 0.0D);

        // The renderer is fetched for the local player and cast to PlayerRenderer; isRight picks
        // which of its two arm-drawing calls is made.
        PlayerRenderer playerRenderer = (PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_);
        if (isRight)
            playerRenderer.m_117770_(poseStack, buffer, packedLight, mc.f_91074_);
        else
            playerRenderer.m_117813_(poseStack, buffer, packedLight, mc.f_91074_);

        poseStack.m_85849_();
    }
}
