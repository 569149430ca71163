/*
 * Spawns a swing or thrust particle for a full-strength melee hit with an arsenal weapon other
 * than the Echo Saber. beginAttack marks the game tick and target id in the player's persistent
 * data when canSwing passes, and hit acts only when called in that same tick for the same target,
 * consuming the mark. hit picks a spawn point by WeaponType and stores in NEXT the earliest tick
 * at which canSwing allows the next effect.
 */
package com.gartevel.isosweaponary.combat;

import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.MeleeParticles;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Attack effects for full-strength melee hits with arsenal weapons. */
public final class MeleeVfx {
    /**
     * Per-player game tick before which no new effect starts; getLong yields 0 when the key is
     * absent, so the first swing passes.
     */
    private static final String NEXT = "isosweaponary_next_melee_vfx";

    public static boolean canSwing(ServerPlayer player) {
        // Requires full attack strength (scale 1.0) as well as a passed NEXT cooldown.
        return ArsenalCombat.kind(player.getMainHandItem()) != null
                && ArsenalCombat.kind(player.getMainHandItem()) != ArsenalKind.ECHO_SABER
                && player.isAlive()
                && !player.isSpectator() && !player.isUsingItem()
                && player.getAttackStrengthScale(0.0F) >= 1.0F
                && player.serverLevel().getGameTime()
                        >= player.getPersistentData().getLong(NEXT);
    }

    public static void beginAttack(ServerPlayer player, Entity target) {
        CompoundTag data = player.getPersistentData();
        // Cleared first, so a rejected or non-living attack leaves no old mark that hit could
        // match.
        data.remove("isosweaponary_full_impact_tick");
        if (!(target instanceof LivingEntity) || !canSwing(player)) return;

        data.putLong("isosweaponary_full_impact_tick", player.serverLevel().getGameTime());
        data.putInt("isosweaponary_full_impact_target", target.getId());
    }

    public static void hit(ServerPlayer player, LivingEntity target) {
        CompoundTag data = player.getPersistentData();
        if (!data.contains("isosweaponary_full_impact_tick")
                || data.getLong("isosweaponary_full_impact_tick")
                        != player.serverLevel().getGameTime()
                || data.getInt("isosweaponary_full_impact_target") != target.getId()) {
            return;
        }
        // Consumed, so a second hit call in the same tick gives no second effect.
        data.remove("isosweaponary_full_impact_tick");
        ArsenalKind kind = ArsenalCombat.kind(player.getMainHandItem());
        if (kind == null || kind == ArsenalKind.ECHO_SABER) return;

        WeaponType type = WeaponType.of(kind);
        // Unit vector from the target's centre toward the attacker's eyes.
        Vec3 outward = player.getEyePosition().subtract(target.getBoundingBox().getCenter())
                .normalize();
        final Vec3 position;
        Vec3 thrust = null;
        if (type.impactOnly) {
            // Impact-only types sit just outside the target on the attacker's side, half its width
            // plus 0.08 along outward.
            position = target.getBoundingBox().getCenter()
                    .add(outward.scale(target.getBbWidth() * 0.5 + 0.08));
        } else if (type == WeaponType.SPEAR) {
            double yaw = Math.toRadians(player.getYRot());
            double side = player.getMainArm() == HumanoidArm.RIGHT ? 1.0 : -1.0;
            // The phase is kept in persistent data and floorMod keeps stored negatives in 0..5;
            // phase 0 uses -35°, the next thrust 145°, wrapping after 270°.
            int phase = Math.floorMod(data.getInt("isosweaponary_thrust_step"), 6);
            data.putInt("isosweaponary_thrust_step", (phase + 1) % 6);
            // successive thrusts cycle through six start angles around the look axis
            double angle = Math.toRadians(new int[] {-35, 145, 35, 215, 90, 270}[phase]);
            Vec3 forward = player.getLookAngle();
            // right is the horizontal side axis from yaw and up is perpendicular to look and
            // right; the start sits 0.65 ahead of the eyes, 0.55 sideways (mirrored for the left
            // arm) and 0.38 vertically along the chosen angle.
            Vec3 right = new Vec3(Math.cos(yaw), 0.0, Math.sin(yaw));
            Vec3 up = forward.cross(right).normalize();
            Vec3 eye = player.getEyePosition();
            position = eye.add(forward.scale(0.65))
                    .add(right.scale(Math.cos(angle) * 0.55 * side))
                    .add(up.scale(Math.sin(angle) * 0.38));
            // Aims where the look ray, reaching 3 blocks past the target distance, enters the
            // target box, or at the box centre if it misses; start-to-impact becomes the thrust
            // vector.
            Vec3 impact = target.getBoundingBox()
                    .clip(eye, eye.add(forward.scale(player.distanceTo(target) + 3.0F)))
                    .orElse(target.getBoundingBox().getCenter());
            thrust = impact.subtract(position);
        } else {
            double yaw = Math.toRadians(player.getYRot());
            // Distance ahead along yaw is 0.55 times the target distance, clamped to 0.45..1.25,
            // so 2 blocks gives 1.1 and 3 blocks gives 1.25; the height is the lower of the two
            // mid-heights.
            double toTarget = Math.min(1.25, Math.max(0.45, player.distanceTo(target) * 0.55));
            position = new Vec3(player.getX() - Math.sin(yaw) * toTarget,
                    Math.min(player.getY(0.5), target.getY(0.5)),
                    player.getZ() + Math.cos(yaw) * toTarget);
        }
        // The cooldown is the item's attack strength delay in ticks, but never under 4.
        data.putLong(NEXT, player.serverLevel().getGameTime()
                + Math.max(4, (int) player.getCurrentItemAttackStrengthDelay()));
        if (thrust != null) {
            // With a count of 0, the three offset slots carry the thrust vector instead of a
            // spread.
            player.serverLevel().sendParticles(MeleeParticles.get(type), position.x, position.y,
                    position.z, 0, thrust.x, thrust.y, thrust.z, 1.0);
        } else {
            emit(player, type, position);
        }
    }

    private static void emit(ServerPlayer player, WeaponType type, Vec3 position) {
        int side = player.getMainArm() == HumanoidArm.RIGHT ? 1 : -1;
        // The offset slots carry yaw, pitch and arm side (1 right, -1 left) to the particle
        // instead of a spread.
        player.serverLevel().sendParticles(MeleeParticles.get(type), position.x, position.y,
                position.z, 0, player.getYRot(), player.getXRot(), side, 1.0);
    }

    private MeleeVfx() {}
}
