/*
 * Counts, per attacker, how many Crystallized stacks each attacker put on a target. The counts
 * live in the target's persistent NBT as a compound keyed by attacker UUID string, and the
 * Crystallized amplifier holds the total stack count minus one. add raises both numbers. detonate
 * scans every loaded level for living entities that carry this player's stacks, takes that
 * player's share out of both numbers, then deals damage per stack and stuns any target that
 * survives.
 */
package com.gartevel.isosweaponary.combat;

import com.gartevel.isolibraries.combat.StatusVfx;
import com.gartevel.isolibraries.registry.SharedEffects;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Per-attacker stacks of Reflection on Crystallized targets. */
public final class ReflectionCrystals {
    private static final String OWNERS = "isosweaponary_reflection_owners";

    public static void add(LivingEntity target, LivingEntity attacker) {
        MobEffectInstance current = target.getEffect(SharedEffects.CRYSTALLIZED);
        // When the target is not Crystallized, a new compound replaces any saved one, so owner
        // counts left behind without the effect are dropped.
        CompoundTag owners = current == null ? new CompoundTag() : target.getPersistentData().getCompound(OWNERS);
        String id = attacker.getUUID().toString();
        // Capped at Integer.MAX_VALUE - 1 so the next +1 cannot overflow.
        owners.putInt(id, Math.min(Integer.MAX_VALUE - 1, owners.getInt(id) + 1));
        target.getPersistentData().put(OWNERS, owners);
        // Amplifier 0 means one stack, so a target at amplifier 2 (three stacks) goes to 3; the
        // Integer.MAX_VALUE duration keeps the effect until it is detonated or removed.
        int amplifier = current == null ? 0 : Math.min(Integer.MAX_VALUE - 1, current.getAmplifier() + 1);
        target.addEffect(new MobEffectInstance(SharedEffects.CRYSTALLIZED, Integer.MAX_VALUE, amplifier, false, false, true), attacker);
        // The burst plays only on the first stack.
        if (current == null) StatusVfx.crystalBurst(target);
    }

    public static boolean detonate(ServerPlayer player) {
        // Targets are gathered first and changed afterwards, so hurting or killing them does not
        // happen while the level entity lists are being walked.
        ArrayList<LivingEntity> marked = new ArrayList<>();
        for (ServerLevel level : player.getServer().getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (!(entity instanceof LivingEntity target) || target == player || !target.isAlive()
                        || !target.hasEffect(SharedEffects.CRYSTALLIZED)
                        || target.getPersistentData().getCompound(OWNERS).getInt(player.getUUID().toString()) <= 0) continue;
                // Allies are skipped, and players are marked only when canHarmPlayer allows it.
                if (!player.isAlliedTo(target) && (!(target instanceof Player other) || player.canHarmPlayer(other))) marked.add(target);
            }
        }
        for (LivingEntity target : marked) {
            CompoundTag owners = target.getPersistentData().getCompound(OWNERS);
            String id = player.getUUID().toString();
            int stacks = owners.getInt(id);
            // Example: amplifier 4 (five stacks) with three owned by this player gives remaining
            // 2, re-added as amplifier 1; if the player owned every stack, remaining is 0 and the
            // effect is only removed.
            int remaining = Math.max(0, target.getEffect(SharedEffects.CRYSTALLIZED).getAmplifier() + 1 - stacks);
            owners.remove(id); target.getPersistentData().put(OWNERS, owners); target.removeEffect(SharedEffects.CRYSTALLIZED);
            if (remaining > 0) target.addEffect(new MobEffectInstance(SharedEffects.CRYSTALLIZED, Integer.MAX_VALUE, remaining - 1, false, false, true));
            // Clearing invulnerableTime lets the hit land even if the target was damaged within
            // the last few ticks.
            target.invulnerableTime = 0;
            // Deals 2 damage per owned stack, so three stacks deal 6.
            target.hurt(player.damageSources().playerAttack(player), 2.0F * stacks);
            // A 20-tick stun is applied only if the target survived the burst.
            if (target.isAlive()) target.addEffect(new MobEffectInstance(SharedEffects.STUN, 20, 0, false, false, true), player);
            StatusVfx.crystalBurst(target);
        }
        // Returns true when at least one target was detonated.
        return !marked.isEmpty();
    }

    private ReflectionCrystals() {}
}
