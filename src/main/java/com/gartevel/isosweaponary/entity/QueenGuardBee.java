/*
 * Guard bee tied to a queen's UUID whose only goal is a melee attack. Each tick it copies its
 * queen's target. It is discarded once its age passes 400 ticks, when its queen is missing from
 * this level or dead, or right after it lands a hit. The owner UUID and age are saved, so a
 * reloaded guard keeps its remaining lifetime.
 */
package com.gartevel.isosweaponary.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.level.Level;

public final class QueenGuardBee extends Bee {
    private UUID queen;
    private int lifetime;
    public QueenGuardBee(EntityType<? extends Bee> type, Level level) {
        super(type, level); goalSelector.removeAllGoals(g -> true); targetSelector.removeAllGoals(g -> true);
        // Speed modifier 1.4; true keeps it chasing a target it cannot see.
        goalSelector.addGoal(0, new MeleeAttackGoal(this, 1.4, true));
    }
    public UUID queen() { return queen; }
    public void setQueen(UUID id) { queen = id; }
    @Override public void tick() {
        super.tick(); if (!(level() instanceof ServerLevel level)) return;
        // getEntity searches only this level, so a queen that is unloaded or in another dimension
        // also ends the guard.
        if (++lifetime > 400 || queen == null || !(level.getEntity(queen) instanceof QueenBee owner) || !owner.isAlive()) {
            discard(); return;
        }
        setTarget(owner.getTarget());
        if (getTarget() != null) setRemainingPersistentAngerTime(100);
    }
    @Override public boolean doHurtTarget(Entity target) {
        // Each guard hits once: it is discarded after its first successful attack.
        boolean hit = super.doHurtTarget(target); if (hit) discard(); return hit;
    }
    @Override public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag); if (queen != null) tag.putUUID("QueenOwner", queen);
        tag.putInt("GuardAge", lifetime);
    }
    @Override public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag); if (tag.hasUUID("QueenOwner")) queen = tag.getUUID("QueenOwner");
        lifetime = tag.getInt("GuardAge");
    }
}
