// Stand-in for Minecraft's PlayerModel (with HumanoidModel): only what Iso's Weaponary calls.
package net.minecraft.client.model;
import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
    private static final String[] NAMES = {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg", "hat", "jacket", "right_sleeve", "left_sleeve", "right_pants", "left_pants"};
    public final ModelPart body, jacket, rightArm, leftArm, rightSleeve, leftSleeve;
    public PlayerModel(ModelPart r, boolean slim) {
        super(r); body = r.getChild("body"); jacket = r.getChild("jacket"); rightArm = r.getChild("right_arm"); leftArm = r.getChild("left_arm");
        rightSleeve = r.getChild("right_sleeve"); leftSleeve = r.getChild("left_sleeve");
    }
    // Head, body, arms and legs in model pixels; their outer layers grown by a quarter pixel (the hat by a half).
    public static ModelPart createMesh(boolean slim) {
        float a = slim ? 3 : 4; Map<String, ModelPart> m = new LinkedHashMap<>();
        float[][] q = {{0, 0, 0, -4, -8, -4, 8, 8, 8}, {0, 0, 0, -4, 0, -2, 8, 12, 4}, {-5, 2, 0, 1 - a, -2, -2, a, 12, 4}, {5, 2, 0, -1, -2, -2, a, 12, 4}, {-1.9F, 12, 0, -2, 0, -2, 4, 12, 4}, {1.9F, 12, 0, -2, 0, -2, 4, 12, 4}};
        for (int i = 0; i < 12; i++) m.put(NAMES[i], part(i < 6 ? 0 : i == 6 ? 0.5F : 0.25F, q[i % 6]));
        return new ModelPart(List.of(), m);
    }
    // The rest pose with the arms swung by the walk; the sleeves and jacket follow.
    @Override public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Head yaw, head pitch and leg swing are ignored here; Minecraft's HumanoidModel sets
        // them.
        float s = (float) Math.cos(limbSwing * 0.6F) * limbSwingAmount; body.setRotation(0, 0, 0); rightArm.setPos(-5, 2, 0); leftArm.setPos(5, 2, 0);
        rightArm.setRotation(-s, 0, 0); leftArm.setRotation(s, 0, 0); jacket.copyFrom(body); rightSleeve.copyFrom(rightArm); leftSleeve.copyFrom(leftArm);
    }
}
