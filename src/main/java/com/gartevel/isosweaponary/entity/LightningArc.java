/*
 * Short-lived entity with no physics or gravity that carries the vector from its spawn point to an
 * end point. emit places it at the start point, stores to minus from as three synced floats and
 * adds it to the level. offset rebuilds that vector from the synced data on either side. The
 * entity discards itself after 8 ticks and writes nothing to its save data.
 */
package com.gartevel.isosweaponary.entity;

import com.gartevel.isosweaponary.registry.ArsenalEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LightningArc extends Entity {
    /**
     * X, Y and Z are the components of the from-to vector, synced so clients read the same offset
     * the server set.
     */
    private static final EntityDataAccessor<Float> X = SynchedEntityData.defineId(LightningArc.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> Y = SynchedEntityData.defineId(LightningArc.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> Z = SynchedEntityData.defineId(LightningArc.class, EntityDataSerializers.FLOAT);

    public LightningArc(EntityType<? extends LightningArc> type, Level level) {
        super(type, level); noPhysics = true; setNoGravity(true);
    }

    public static void emit(ServerLevel level, Vec3 from, Vec3 to) {
        LightningArc arc = new LightningArc(ArsenalEntities.LIGHTNING_ARC.get(), level);
        arc.setPos(from); Vec3 d = to.subtract(from);
        // Example: from (0, 64, 0) to (3, 66, -1) stores (3, 2, -1); each component is narrowed
        // from double to float.
        arc.entityData.set(X, (float) d.x); arc.entityData.set(Y, (float) d.y); arc.entityData.set(Z, (float) d.z);
        level.addFreshEntity(arc);
    }

    public Vec3 offset() { return new Vec3(entityData.get(X), entityData.get(Y), entityData.get(Z)); }
    @Override protected void defineSynchedData(SynchedEntityData.Builder data) {
        data.define(X, 0f); data.define(Y, 0f); data.define(Z, 0f);
    }
    /**
     * tickCount reaches 8 after eight ticks, so an arc lives for roughly that long.
     */
    @Override public void tick() { super.tick(); if (tickCount >= 8) discard(); }
    /**
     * Nothing is read back, so an arc loaded from disk keeps the zero offset set in
     * defineSynchedData.
     */
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
}
