/*
 * Draws the Katana guard while ArsenalCombat.parrying reports it. hand replaces the first-person
 * main-hand rendering with the blade turned sideways in front of the camera. pose, invoked from
 * player model code, raises the main arm for the third-person view.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;

/** Renders the Katana guard pose in first and third person. */
@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class KatanaParryAnimation {
    @SubscribeEvent
    public static void hand(RenderHandEvent event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || event.getHand() != InteractionHand.MAIN_HAND
                || !ArsenalCombat.parrying(player)) {
            return;
        }
        // Cancelling stops the normal main-hand rendering so the blade is not drawn twice; the off
        // hand is left alone.
        event.setCanceled(true);
        // Left-handed players get mirrored offsets and rotation.
        boolean left = player.getMainArm() == HumanoidArm.LEFT;
        PoseStack pose = event.getPoseStack();
        pose.pushPose();
        try {
            // Hold the blade in front of the view, rotated for the guard.
            pose.translate(left ? -0.12 : 0.12, -0.18, -0.65);
            pose.mulPose(Axis.ZP.rotationDegrees(left ? -90f : 90f));
            pose.scale(0.65f, 0.65f, 1f);
            // NONE adds no display transform of its own, so the placement comes only from the pose
            // set above.
            mc.gameRenderer.itemInHandRenderer.renderItem(
                    player, event.getItemStack(), ItemDisplayContext.NONE,
                    left, pose, event.getMultiBufferSource(), event.getPackedLight());
        } finally {
            // Popping in finally keeps the shared pose stack balanced even if item rendering
            // throws.
            pose.popPose();
        }
    }

    /** Raises the main arm into the guard pose while Katana guard is held. */
    public static void pose(PlayerModel<?> model, LivingEntity entity) {
        if (!ArsenalCombat.parrying(entity)) return;
        boolean left = entity.getMainArm() == HumanoidArm.LEFT;
        ModelPart arm = left ? model.leftArm : model.rightArm;
        // The angles are in radians. The yaw and roll signs flip for the left arm so that the two
        // sides mirror each other.
        arm.xRot = -1.3f;
        arm.yRot = left ? 0.75f : -0.75f;
        arm.zRot = left ? 0.15f : -0.15f;
        // Keep the sleeves aligned with the adjusted arms.
        model.rightSleeve.copyFrom(model.rightArm);
        model.leftSleeve.copyFrom(model.leftArm);
    }

    private KatanaParryAnimation() {}
}
