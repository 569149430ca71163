/*
 * Flying boss bee with every vanilla goal removed, driven by a state machine in tick. The synced
 * PHASE is 0 for idle or approach, 1 for a wind-up, 2 for a dash and 3 for summoning. phaseTicks
 * counts down the current phase, while attackCooldown and summonCooldown decide when phases 1 and
 * 3 may start. With no target it circles its home; with one it approaches, dashes through players,
 * or calls guard bees. The boss bar follows its health and is shown to players tracking it; home
 * and the summon cooldown persist in NBT.
 */
package com.gartevel.isosweaponary.entity;

import com.gartevel.isolibraries.registry.SharedEffects;
import com.gartevel.isosweaponary.registry.ArsenalEntities;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class QueenBee extends Bee {
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.defineId(QueenBee.class, EntityDataSerializers.INT);
    private final ServerBossEvent boss = new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * UUIDs struck during the current dash; it is cleared when each dash starts, so a player takes
     * at most one hit per dash.
     */
    private final Set<UUID> dashHits = new HashSet<>();
    /**
     * Cooldowns are in ticks and only count down while a target is held, so the first dash waits
     * at least 60 engaged ticks and the first summon 160.
     */
    private int phaseTicks, attackCooldown = 60, summonCooldown = 160;
    private Vec3 dash = Vec3.ZERO;
    private BlockPos home;

    public QueenBee(EntityType<? extends Bee> type, Level level) {
        // Both selectors are emptied so vanilla bee goals do not fight the movement that tick sets
        // directly.
        super(type, level); goalSelector.removeAllGoals(goal -> true); targetSelector.removeAllGoals(goal -> true);
        setNoGravity(true); setPersistenceRequired(); xpReward = 30;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder); builder.define(PHASE, 0);
    }
    public int attackPhase() { return entityData.get(PHASE); }
    public void setHome(BlockPos pos) { home = pos.immutable(); }

    /** Ensures the queen never enters breeding mode. */
    @Override public boolean isFood(ItemStack stack) { return false; }

    @Override public boolean doHurtTarget(Entity victim) {
        // On a successful sting it deals 6 damage and adds 60 ticks of Poison.
        boolean hit = victim.hurt(damageSources().sting(this), 6.0F);
        if (hit && victim instanceof LivingEntity living)
            living.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 0), this);
        return hit;
    }

    /**
     * Only living survival or adventure players who are not allied and are within 40 blocks
     * qualify; squared distance is compared with 1600.
     */
    private boolean validTarget(Entity target) {
        return target instanceof Player p && p.isAlive() && !p.isSpectator() && !p.isCreative()
                && !isAlliedTo(p) && distanceToSqr(p) < 40.0 * 40.0;
    }

    @Override public void tick() {
        super.tick(); setNoGravity(true);
        if (!(level() instanceof ServerLevel level)) return;
        // The bar is updated before the alive check, so it still falls to zero on the death tick.
        boss.setProgress(Math.max(0.0F, getHealth() / getMaxHealth())); boss.setName(getDisplayName());
        if (!isAlive()) return;
        // A queen spawned without setHome adopts its first server-tick position as home.
        if (home == null) home = blockPosition();

        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            setTarget(null); entityData.set(PHASE, 0); setDeltaMovement(Vec3.ZERO); return;
        }
        // A stun cancels any wind-up or dash and holds attackCooldown at least 30 ticks.
        if (hasEffect(SharedEffects.STUN)) {
            entityData.set(PHASE, 0); phaseTicks = 0; attackCooldown = Math.max(attackCooldown, 30); return;
        }
        if (!validTarget(getTarget())) setTarget(null);
        // A new target is searched for only every 10 ticks and only within 14 blocks, though a
        // held target stays valid out to 40.
        if (getTarget() == null && tickCount % 10 == 0)
            setTarget(level.getNearestPlayer(getX(), getY(), getZ(), 14.0, this::validTarget));
        LivingEntity target = getTarget();
        // Navigation is stopped because all movement comes from setDeltaMovement.
        getNavigation().stop();
        if (target == null) {
            entityData.set(PHASE, 0);
            // Orbits 2 blocks above the home centre at radius 3, advancing 0.02 radians per tick
            // (a full circle takes about 314 ticks), moving toward the point at 0.07.
            Vec3 center = Vec3.atCenterOf(home).add(Math.cos(tickCount * 0.02) * 3.0, 2.0, Math.sin(tickCount * 0.02) * 3.0);
            setDeltaMovement(center.subtract(position()).normalize().scale(0.07)); return;
        }

        setRemainingPersistentAngerTime(100); getLookControl().setLookAt(target, 20.0F, 20.0F);
        // Both cooldowns tick only while a target is held, since the no-target branch returns
        // first.
        if (attackCooldown > 0) attackCooldown--; if (summonCooldown > 0) summonCooldown--;
        if (attackPhase() == 1) {
            // The wind-up damps velocity by 0.45 each tick for 20 ticks before the dash starts.
            setDeltaMovement(getDeltaMovement().scale(0.45));
            if (--phaseTicks <= 0) {
                // The dash direction is locked at the end of the wind-up at 0.95 blocks per tick,
                // so a target that moves after that point can slip out of its path.
                dash = target.getBoundingBox().getCenter().subtract(getBoundingBox().getCenter()).normalize().scale(0.95);
                dashHits.clear(); entityData.set(PHASE, 2); phaseTicks = 12;
                playSound(SoundEvents.BEE_LOOP_AGGRESSIVE, 1.0F, 0.65F);
            }
        } else if (attackPhase() == 2) {
            setDeltaMovement(dash);
            // The queen's box is widened by 0.35 to find players it passes through.
            for (Player victim : level.getEntitiesOfClass(Player.class, getBoundingBox().inflate(0.35), this::validTarget)) {
                if (dashHits.add(victim.getUUID())) doHurtTarget(victim);
            }
            // The dash ends after 12 ticks or on any collision, keeps 15% of its speed and sets a
            // 70-tick cooldown.
            if (--phaseTicks <= 0 || horizontalCollision || verticalCollision) {
                entityData.set(PHASE, 0); setDeltaMovement(dash.scale(0.15)); attackCooldown = 70;
            }
        } else if (attackPhase() == 3) {
            setDeltaMovement(getDeltaMovement().scale(0.5));
            if (--phaseTicks <= 0) {
                // After a 25-tick channel it summons, then waits 240 ticks before the next summon
                // and at least 30 before a dash.
                summonGuards(); entityData.set(PHASE, 0); summonCooldown = 240;
                attackCooldown = Math.max(attackCooldown, 30);
            }
        } else if (summonCooldown == 0) {
            entityData.set(PHASE, 3); phaseTicks = 25; playSound(SoundEvents.BEEHIVE_EXIT, 1.0F, 0.6F);
        } else if (attackCooldown == 0 && distanceToSqr(target) < 18.0 * 18.0 && hasLineOfSight(target)) {
            entityData.set(PHASE, 1); phaseTicks = 20; playSound(SoundEvents.BEE_LOOP_AGGRESSIVE, 0.9F, 0.5F);
        } else {
            Vec3 approach = target.position().add(0.0, 2.0, 0.0).subtract(position());
            // Aims for a point 2 blocks above the target, keeping 70% of its old velocity; within
            // 4 blocks the push reverses to back off at 0.04, otherwise it closes at 0.065.
            setDeltaMovement(getDeltaMovement().scale(0.7).add(approach.normalize().scale(approach.length() < 4.0 ? -0.04 : 0.065)));
        }
        Vec3 v = target.position().subtract(position());
        // atan2 gives the angle from +x, and subtracting 90 converts it to Minecraft yaw; a target
        // due +z gives 90 - 90 = 0, which faces +z.
        setYRot((float) (Math.atan2(v.z, v.x) * 180.0 / Math.PI) - 90.0F); yBodyRot = getYRot();
    }

    public int summonGuards() {
        if (!(level() instanceof ServerLevel level)) return 0;
        // Counts live guards anywhere in this level whose queen UUID matches this one.
        int existing = 0; for (Entity e : level.getAllEntities()) if (e instanceof QueenGuardBee g && g.isAlive() && getUUID().equals(g.queen())) existing++;
        int spawned = 0;
        // Spawns at most 2 per call and keeps the total at 4 or fewer: with 3 existing only one
        // spawns, and with 4 or more the bound is not positive and the loop does not run.
        for (int i = 0; i < Math.min(2, 4 - existing); i++) {
            QueenGuardBee bee = ArsenalEntities.QUEEN_GUARD.get().create(level); if (bee == null) continue;
            bee.moveTo(getX() + (i == 0 ? -1.2 : 1.2), getY() + 0.2, getZ(), getYRot(), 0.0F);
            // A guard is added only where it fits without collision, and it takes the queen's
            // current target.
            if (level.noCollision(bee)) { bee.setQueen(getUUID()); bee.setTarget(getTarget()); if (level.addFreshEntity(bee)) spawned++; }
        }
        // Returns the number of guards actually added.
        return spawned;
    }

    @Override public boolean hurt(DamageSource source, float amount) {
        boolean hit = super.hurt(source, amount);
        // A valid player who damages the queen becomes her target at once.
        if (hit && source.getEntity() instanceof Player p && validTarget(p)) setTarget(p);
        return hit;
    }

    /**
     * Players see the boss bar while they track the queen.
     */
    @Override public void startSeenByPlayer(ServerPlayer player) { super.startSeenByPlayer(player); boss.addPlayer(player); }
    @Override public void stopSeenByPlayer(ServerPlayer player) { super.stopSeenByPlayer(player); boss.removePlayer(player); }

    @Override public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag); if (home != null) tag.putLong("QueenHome", home.asLong());
        tag.putInt("QueenSummonCooldown", summonCooldown);
    }

    @Override public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("QueenHome")) home = BlockPos.of(tag.getLong("QueenHome"));
        // A tag without the key yields 0, so the queen can summon as soon as she engages.
        summonCooldown = tag.getInt("QueenSummonCooldown");
    }
}
