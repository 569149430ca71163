// Stand-in for Minecraft's Mob: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected final LookControl lookControl = new LookControl(this); protected final PathNavigation navigation = new PathNavigation();
    protected int xpReward; private LivingEntity target; private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }
    public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }
    protected void registerGoals() {}
    public LivingEntity getTarget() { return target; } public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; } public LookControl getLookControl() { return lookControl; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean doHurtTarget(Entity target) { return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
    /**
     * Goals, target goals and navigation never tick here, only the look control, unlike
     * Minecraft's Mob.
     */
    @Override protected void serverAiStep() { lookControl.tick(); }
    /**
     * Every non-empty slot drops here, where Minecraft drops equipment by a per-slot drop chance.
     */
    @Override protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) { ItemStack s = getItemBySlot(slot); if (!s.isEmpty()) { spawnAtLocation(s, 0.0F); setItemSlot(slot, ItemStack.EMPTY); } }
    }
    @Override public void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putBoolean("PersistenceRequired", persistenceRequired); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); persistenceRequired = tag.getBoolean("PersistenceRequired"); }
}
