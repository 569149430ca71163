/*
 * Supplies the attribute sets for the three bee entity types when NeoForge fires its
 * attribute-creation event on the mod bus.
 */
package com.gartevel.isosweaponary.registry;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "isosweaponary")
public final class ArsenalEntityAttributes {
    private ArsenalEntityAttributes() {
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        // Each set starts from the vanilla bee defaults, and each add overrides a single value.
        // The queen gets 200 health, 6 attack damage, 0.65 knockback resistance and a follow range
        // of 40.
        event.put(ArsenalEntities.QUEEN_BEE.get(), Bee.createAttributes()
                .add(Attributes.MAX_HEALTH, 200.0D).add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.65D).add(Attributes.FOLLOW_RANGE, 40.0D)
                .build());
        // The guards get 6 health and the stinger bees 1. Both otherwise keep the bee defaults.
        event.put(ArsenalEntities.QUEEN_GUARD.get(), Bee.createAttributes()
                .add(Attributes.MAX_HEALTH, 6.0D).build());
        event.put(ArsenalEntities.STINGER_BEE.get(), Bee.createAttributes()
                .add(Attributes.MAX_HEALTH, 1.0D).build());
    }
}
