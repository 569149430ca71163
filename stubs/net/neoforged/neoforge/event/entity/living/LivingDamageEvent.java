// Stand-in for NeoForge's LivingDamageEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.event.entity.living;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public abstract class LivingDamageEvent extends LivingEvent {
    protected final DamageContainer container;
    protected LivingDamageEvent(LivingEntity entity, DamageContainer container) { super(entity); this.container = container; }
    public DamageSource getSource() { return container.getSource(); }
    // After the damage was applied: the amounts are fixed from here on.
    public static class Post extends LivingDamageEvent {
        private final float originalDamage, newDamage;
        public Post(LivingEntity entity, DamageContainer container) { super(entity, container); originalDamage = container.getOriginalDamage(); newDamage = container.getNewDamage(); }
        public float getOriginalDamage() { return originalDamage; }
        public float getNewDamage() { return newDamage; }
    }
}
