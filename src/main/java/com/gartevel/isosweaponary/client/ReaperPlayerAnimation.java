/*
 * Tracks a reaper swing animation for each entity id and applies it both to the third-person
 * player model and to the first-person held item. Entries come in through set, with phase 1 as a
 * wind-up lasting up to 50 ticks and phase 2 as a cut lasting 12 ticks. sample turns an entry's
 * age into a weight and a cut amount, and both renderers read that result. Entries are dropped by
 * sample, by the tick handler, or when the client level changes.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class ReaperPlayerAnimation {
    private record State(int phase, long started) {}

    private record Pose(float weight, float cut) {}

    private static final Map<Integer, State> ACTIVE = new HashMap<>();
    private static ClientLevel level;

    /**
     * Entity ids only mean something within one level, so any change of the level instance,
     * including to null, empties the map.
     */
    private static void sync() { if (level != Minecraft.getInstance().level) { level = Minecraft.getInstance().level; ACTIVE.clear(); } }
    /**
     * The start time is backdated by the elapsed ticks, clamped to 0..30: elapsed 5 at game time
     * 100 stores 95. Any phase other than 1 or 2 clears the entity's entry.
     */
    public static void set(int id, int phase, int elapsed) { sync(); if (level == null) return; if (phase == 1 || phase == 2) ACTIVE.put(id, new State(phase, level.getGameTime() - Mth.clamp(elapsed, 0, 30))); else ACTIVE.remove(id); }
    /**
     * Smoothstep 3t²−2t³ on t clamped to 0..1, so t=0.5 gives 0.5 and the ends ease in and out.
     */
    private static float smooth(float t) { t = Mth.clamp(t, 0, 1); return t * t * (3 - 2 * t); }

    private static Pose sample(LivingEntity entity, float partial) {
        sync(); if (level == null) return null;
        State state = ACTIVE.get(entity.getId()); if (state == null) return null;
        // Adding the partial tick makes the pose move smoothly between game ticks.
        float age = level.getGameTime() - state.started() + Mth.clamp(partial, 0, 1);
        // Phase 1 expires at age 50 and phase 2 at age 12. An invalid entity, or one no longer
        // holding a reaper, also loses its entry.
        if (!entity.isAlive() || entity.isSpectator() || entity.isUsingItem() || ArsenalCombat.kind(entity.getMainHandItem()) != ArsenalKind.REAPER || age >= (state.phase() == 1 ? 50 : 12)) { ACTIVE.remove(entity.getId()); return null; }
        // The wind-up weight ramps to 1 over 20 ticks and then holds until expiry.
        if (state.phase() == 1) return new Pose(smooth(age / 20), 0);
        // The cut value rises 0→1 over ages 0–6 while the weight stays 1, and the weight then
        // falls to 0 by age 12. At age 9: cut 1, weight 1−smooth(0.5)=0.5.
        return new Pose(1 - smooth((age - 6) / 6), smooth(age / 6));
    }

    public static void pose(PlayerModel<?> model, LivingEntity entity, float partial) {
        Pose pose = sample(entity, partial); if (pose == null) return; float w = pose.weight(), cut = pose.cut();
        // hand is ±1 and mirrors every rotation for left-handed players.
        int hand = entity.getMainArm() == HumanoidArm.RIGHT ? 1 : -1; ModelPart main = hand == 1 ? model.rightArm : model.leftArm, support = hand == 1 ? model.leftArm : model.rightArm;
        // Body yaw swings from 0.6 rad at cut 0 to −0.7 at cut 1, scaled by weight.
        float twist = hand * Mth.lerp(cut, 0.6f, -0.7f) * w; model.body.yRot += twist; float sin = Mth.sin(twist), cos = Mth.cos(twist);
        // Move the arm pivots along with the twisted body
        for (ModelPart arm : new ModelPart[]{model.rightArm, model.leftArm}) { float x = arm.x, z = arm.z; arm.x = x * cos + z * sin; arm.z = z * cos - x * sin; }
        // Lerping from the arm's existing rotation blends the swing over whatever vanilla
        // animation already set.
        main.xRot = Mth.lerp(w, main.xRot, -1.3f); main.yRot = Mth.lerp(w, main.yRot, hand * Mth.lerp(cut, 1.1f, -1.2f)); main.zRot = Mth.lerp(w, main.zRot, hand * -0.3f);
        // The support arm joins only when the offhand is empty.
        if (entity.getOffhandItem().isEmpty()) { support.xRot = Mth.lerp(w, support.xRot, -1.1f); support.yRot = Mth.lerp(w, support.yRot, hand * Mth.lerp(cut, 0.5f, -0.8f)); support.zRot = Mth.lerp(w, support.zRot, hand * 0.4f); }
        // Sleeve and jacket layers must copy the final transforms or they would not line up with
        // the arms and body.
        model.rightSleeve.copyFrom(model.rightArm); model.leftSleeve.copyFrom(model.leftArm); model.jacket.copyFrom(model.body);
    }

    /**
     * Replaces the vanilla first-person main-hand render while a reaper pose is active.
     */
    @SubscribeEvent public static void hand(RenderHandEvent event) {
        Minecraft mc = Minecraft.getInstance(); LocalPlayer player = mc.player; if (player == null || event.getHand() != InteractionHand.MAIN_HAND || ArsenalCombat.kind(event.getItemStack()) != ArsenalKind.REAPER) return;
        Pose pose = sample(player, event.getPartialTick()); if (pose == null) return; event.setCanceled(true);
        boolean left = player.getMainArm() == HumanoidArm.LEFT; int sign = left ? -1 : 1; float w = pose.weight(), cut = pose.cut(); PoseStack stack = event.getPoseStack(); stack.pushPose();
        // The push and pop sit in try/finally, so the pose stack stays balanced even if rendering
        // throws.
        try { stack.translate(sign * (0.56 + w * Mth.lerp(cut, 0.25, -0.8)), -0.52 - event.getEquipProgress() * 0.6 + w * 0.1, -0.72 + w * 0.1);
        stack.mulPose(Axis.YP.rotationDegrees(sign * w * Mth.lerp(cut, -50f, 70f))); stack.mulPose(Axis.ZP.rotationDegrees(sign * w * Mth.lerp(cut, -20f, 25f))); stack.mulPose(Axis.XP.rotationDegrees(-10f * w));
        mc.gameRenderer.itemInHandRenderer.renderItem(player, event.getItemStack(), left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, left, stack, event.getMultiBufferSource(), event.getPackedLight());
        } finally { stack.popPose(); }
    }

    /**
     * sample only prunes entities that get rendered, so this sweep also drops entries for
     * unloaded, dead or expired entities. It uses the same 50/12 limits and skips while paused.
     */
    @SubscribeEvent public static void tick(ClientTickEvent.Post event) { sync(); if (level == null || Minecraft.getInstance().isPaused()) return; ACTIVE.entrySet().removeIf(entry -> { Entity entity = level.getEntity(entry.getKey()); return entity == null || !entity.isAlive() || level.getGameTime() - entry.getValue().started() >= (entry.getValue().phase() == 1 ? 50 : 12); }); }
    private ReaperPlayerAnimation() {}
}
