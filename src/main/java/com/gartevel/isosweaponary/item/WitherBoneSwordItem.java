/*
 * A stone-tier sword whose hits wither the target. Its attack attributes come from
 * SwordItem.createAttributes with the stone tier, a damage bonus of 3 and an attack speed modifier
 * of -2.4.
 */
package com.gartevel.isosweaponary.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class WitherBoneSwordItem extends SwordItem {
    public WitherBoneSwordItem(Properties properties) {
        super(Tiers.STONE, properties.attributes(SwordItem.createAttributes(Tiers.STONE, 3, -2.4F)));
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.postHurtEnemy(stack, target, attacker);
        if (!attacker.level().isClientSide) {
            // 100 ticks is five seconds at twenty ticks a second. Amplifier 0 is level I, and the
            // attacker is passed as the effect's source.
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 0), attacker);
        }
    }
}
