// Stand-in for Minecraft's CombatRules: only what Iso's Weaponary calls.
package net.minecraft.world.damagesource;
import net.minecraft.world.entity.LivingEntity;

public class CombatRules {
    // Enchantments that change armour effectiveness are not rebuilt.
    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        float v = armor - damage / f, effective = v < armor * 0.2F ? armor * 0.2F : Math.min(v, 20.0F);
        return damage * (1.0F - effective / 25.0F);
    }
}
