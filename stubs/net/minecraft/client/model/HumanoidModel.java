// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.IArmPoseTransformer;

/** Head and arms with their rotations, and the arm poses Forge lets mods add. */
public class HumanoidModel {
    public final ModelPart f_102808_ = new ModelPart();
    public final ModelPart f_102811_ = new ModelPart();
    public final ModelPart f_102812_ = new ModelPart();

    public static final class ArmPose {
        private final IArmPoseTransformer forgeArmPose;

        private ArmPose(IArmPoseTransformer forgeArmPose) {
            this.forgeArmPose = forgeArmPose;
        }

        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer forgeArmPose) {
            return new ArmPose(forgeArmPose);
        }

        public void applyTransform(HumanoidModel model, LivingEntity entity, HumanoidArm arm) {
            forgeArmPose.applyTransform(model, entity, arm);
        }
    }
}
