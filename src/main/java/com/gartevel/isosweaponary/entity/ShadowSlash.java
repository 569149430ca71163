/*
 * A short-lived, gravity-free projectile launched from a living owner's eye line. Each tick it
 * sweeps forward, damaging every qualifying living entity along its path at most once, and it
 * disappears when it meets a block or when its age passes 16 ticks. The owner constructor sets the
 * spawn point, velocity, rotation and a synced arm flag. Damage and the owner check run only on
 * the server, while both sides move the entity.
 */
package com.gartevel.isosweaponary.entity;

import com.gartevel.isosweaponary.registry.ArsenalEntities;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ShadowSlash extends Projectile {
    /**
     * UUIDs of entities already damaged by this slash; it is kept in memory only and is not
     * written by the save methods.
     */
    private final Set<UUID> hit = new HashSet<>();
    /**
     * Synced so the client-side copy can read the flag through leftSlash.
     */
    private static final EntityDataAccessor<Boolean> LEFT = SynchedEntityData.defineId(ShadowSlash.class, EntityDataSerializers.BOOLEAN);

    public boolean leftSlash() { return entityData.get(LEFT); }

    public ShadowSlash(EntityType<? extends ShadowSlash> type, Level level) {
        super(type, level); setNoGravity(true);
    }

    public ShadowSlash(Level level, LivingEntity owner) {
        this(ArsenalEntities.SHADOW_SLASH.get(), level);
        // Spawns 0.7 blocks ahead of the eyes along the look direction, then 0.2 blocks lower.
        setOwner(owner); setPos(owner.getEyePosition().add(owner.getLookAngle().scale(0.7)).add(0, -.2, 0));
        setDeltaMovement(owner.getLookAngle().scale(1.1)); setYRot(owner.getYRot()); setXRot(owner.getXRot());
        // Set to true when the owner's main arm is RIGHT.
        entityData.set(LEFT, owner.getMainArm() == HumanoidArm.RIGHT);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder b) { b.define(LEFT, false); }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > 16) { discard(); return; }
        Vec3 from = position(), to = from.add(getDeltaMovement());
        // Clips the step against block colliders, ignoring fluids; on a hit, `to` is cut short so
        // both the damage sweep and the final position stop at the block.
        BlockHitResult block = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        boolean blocked = block.getType() != HitResult.Type.MISS;
        if (blocked) to = block.getLocation();
        Entity owner = getOwner();
        if (!level().isClientSide) {
            // An owner that is missing or dead ends the slash before any damage is dealt.
            if (owner == null || !owner.isAlive()) { discard(); return; }
            // Each target along the swept path is damaged at most once.
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(.8))) {
                // Candidates come from a box inflated by 0.8, but a hit also needs the target's
                // box, inflated by 0.65, to cross the segment or contain its start, and a clear
                // block line from the start to the target's centre.
                if (e != owner && e.isAlive() && !e.isSpectator() && !owner.isAlliedTo(e) && !hit.contains(e.getUUID())
                        && (!(owner instanceof Player player) || !(e instanceof Player other) || player.canHarmPlayer(other))
                        && (!e.getBoundingBox().inflate(.65).clip(from, to).isEmpty() || e.getBoundingBox().inflate(.65).contains(from))
                        && level().clip(new ClipContext(from, e.getBoundingBox().getCenter(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS) {
                    // The UUID is recorded before hurt, so a target whose damage is refused is
                    // still skipped later.
                    hit.add(e.getUUID());
                    // 8 magic damage, with the slash as the direct source and the owner as the
                    // cause.
                    e.hurt(damageSources().indirectMagic(this, owner), 8f);
                }
            }
        }
        // Moves by setting the position directly, so the slash ends this tick exactly at the
        // clipped end point.
        setPos(to);
        // Discarded only after damage is applied, so entities in front of the wall still get hit.
        if (blocked) discard();
    }

    /**
     * Saving tickCount as Age lets a reloaded slash keep its remaining lifetime instead of
     * starting over.
     */
    @Override protected void addAdditionalSaveData(CompoundTag t) { super.addAdditionalSaveData(t); t.putInt("Age", tickCount); t.putBoolean("Left", leftSlash()); }
    @Override protected void readAdditionalSaveData(CompoundTag t) { super.readAdditionalSaveData(t); tickCount = t.getInt("Age"); entityData.set(LEFT, t.getBoolean("Left")); }
}
