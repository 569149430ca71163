// Replacement for Isolibraries' StatusEffectHandler: what its shared effects do.
package com.gartevel.isolibraries.combat;
import com.gartevel.isolibraries.registry.SharedEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class StatusEffectHandler {
    public static final ResourceKey<DamageType> BLEED_DAMAGE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("isolibraries", "bleed"));
    // Bleeding hurts its bearer once a second, 1 plus its amplifier.
    public static void tick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide) return;
        var bleeding = living.getEffect(SharedEffects.BLEEDING);
        if (bleeding != null && bleeding.getDuration() % 20 == 0) living.hurt(living.damageSources().source(BLEED_DAMAGE), 1 + bleeding.getAmplifier());
    }
    // A player acted (attacked or used a skill); none of Isolibraries' effects answers to it here.
    public static void action(Player player, boolean attack) {}
    private StatusEffectHandler() {}
}
