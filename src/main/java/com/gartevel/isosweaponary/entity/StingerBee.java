/*
 * A bee that players cannot push, pick or damage. It stings a single target for its attack-damage
 * value, adds a short poison, and removes itself after a successful sting. Its age is counted on
 * the server only, is saved under StingerAge, and ends the bee at 240 ticks.
 */
package com.gartevel.isosweaponary.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class StingerBee extends Bee {
    /**
     * Server ticks lived so far; it only counts up and is checked against 240.
     */
    private int age;

    public StingerBee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isPickable() {
        // Not pickable, so ray picks such as a player's crosshair pass through it.
        return false;
    }

    @Override
    public void push(Entity entity) {
        // Players neither push this bee nor get pushed by it; other entities collide as usual.
        if (!(entity instanceof Player)) { super.push(entity); }
    }

    @Override
    protected void doPush(Entity entity) {
        if (!(entity instanceof Player)) { super.doPush(entity); }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Any damage whose causing entity is a player is refused and returns false; all other
        // damage goes to the normal bee handling.
        return !(source.getEntity() instanceof Player) && super.hurt(source, amount);
    }
    @Override
    public boolean doHurtTarget(Entity target) {
        // Damage equals the ATTACK_DAMAGE attribute, sent as a sting from this bee.
        boolean hurt = target.hurt(damageSources().sting(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hurt) {
            if (target instanceof LivingEntity living) {
                living.setStingerCount(living.getStingerCount() + 1);
                // Poison lasts 60 ticks (3 seconds) at amplifier 0, with particles hidden and the
                // icon shown, and this bee is credited as its source.
                living.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 0, false, false, true), this);
            }
            this.playSound(SoundEvents.BEE_STING, 1f, 1f);
            // The bee is used up only when the sting lands; a refused hit leaves it alive and
            // returns false.
            this.discard();
        }
        return hurt;
    }
    @Override
    public void tick() {
        super.tick();
        // Pre-increment means the discard happens on the 240th server tick.
        if (!this.level().isClientSide && ++this.age >= 240) { this.discard(); }
    }

    @Override public void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putInt("StingerAge", this.age); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); this.age = tag.getInt("StingerAge"); }
}
