/*
 * Defines a one-handed custom arm pose that raises the posed arm forward, and a register method
 * that gives any consumer an IClientItemExtensions returning that pose for every entity, hand and
 * stack.
 */
package com.ralmetro.client;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Поза руки при показе водительского удостоверения:
 * рука, держащая предмет, вытянута вперёд с поправкой на наклон головы.
 */
@OnlyIn(Dist.CLIENT)
public class DriverLicenseClientExtensions {
    // Поза "рука вытянута вперёд"
    public static final HumanoidModel.ArmPose PROFFER_ARM_POSE =
            HumanoidModel.ArmPose.create("PROFFER_PRAVA", false, (model, entity, arm) -> {
                // The offset follows model.f_102808_.f_104203_ at 0.3 times its value, clamped to
                // ±0.25: an angle of 0.5 gives 0.15, while 1.0 would give 0.3 and is clamped to
                // 0.25.
                float pitchOffset = Math.max(-0.25F, Math.min(0.25F, model.f_102808_.f_104203_ * 0.3F));
                
                // Only the part for the arm passed in is changed; zeroing its other two angles
                // makes the result depend on pitchOffset alone.
                if (arm == HumanoidArm.RIGHT) {
                    // Правая рука вытянута вперёд
                    model.f_102811_.f_104203_ = (float) (-Math.PI / 2.0) + pitchOffset;
                    model.f_102811_.f_104204_ = 0.0F;
                    model.f_102811_.f_104205_ = 0.0F;
                } else {
                    // Левая рука вытянута вперёд
                    model.f_102812_.f_104203_ = (float) (-Math.PI / 2.0) + pitchOffset;
                    model.f_102812_.f_104204_ = 0.0F;
                    model.f_102812_.f_104205_ = 0.0F;
                }
            });

    public static void register(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The pose is returned regardless of hand or stack, so it applies to whichever
                // hand holds the item.
                return PROFFER_ARM_POSE;
            }
        });
    }
}
