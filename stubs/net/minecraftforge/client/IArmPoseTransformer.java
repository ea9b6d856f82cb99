// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface IArmPoseTransformer {
    void applyTransform(HumanoidModel model, LivingEntity entity, HumanoidArm arm);
}
