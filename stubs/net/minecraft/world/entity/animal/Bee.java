// Stand-in for Minecraft's Bee: only what Iso's Weaponary calls.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Bee extends PathfinderMob {
    private int remainingPersistentAngerTime; private UUID persistentAngerTarget;
    public Bee(EntityType<? extends Bee> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 2.0).add(Attributes.FOLLOW_RANGE, 48.0);
    }
    @Override protected void registerGoals() { goalSelector.addGoal(0, new MeleeAttackGoal(this, 1.4, true)); }
    public boolean isFood(ItemStack stack) { return false; } // no breeding in the stand-in
    @Override protected void checkFallDamage(double dy, boolean onGround) {} // bees fly and take no fall damage
    @Override public boolean doHurtTarget(Entity target) {
        boolean hit = target.hurt(damageSources().sting(this), (float) (int) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hit) {
            if (target instanceof LivingEntity living) {
                living.setStingerCount(living.getStingerCount() + 1);
                Difficulty d = level().getDifficulty(); int seconds = d == Difficulty.NORMAL ? 10 : d == Difficulty.HARD ? 18 : 0;
                if (seconds > 0) living.addEffect(new MobEffectInstance(MobEffects.POISON, seconds * 20, 0), this);
            }
            // Unlike the game's bee, this stub never marks the bee as having stung, so stinging
            // does not cost it its stinger or later kill it.
            stopBeingAngry(); playSound(SoundEvents.BEE_STING, 1.0F, 1.0F);
        }
        return hit;
    }
    public void setRemainingPersistentAngerTime(int t) { remainingPersistentAngerTime = t; }
    public void setPersistentAngerTarget(UUID id) { persistentAngerTarget = id; }
    public void stopBeingAngry() { setTarget(null); persistentAngerTarget = null; remainingPersistentAngerTime = 0; }
    @Override protected void serverAiStep() {
        super.serverAiStep(); LivingEntity target = getTarget();
        if (target != null) persistentAngerTarget = target.getUUID();
        if (remainingPersistentAngerTime > 0 && --remainingPersistentAngerTime == 0) stopBeingAngry();
    }
}
