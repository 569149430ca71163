/*
 * Mod entry point. NeoForge passes in the mod event bus, and the constructor attaches each of the
 * mod's deferred registers to it so their entries exist once registration runs. HiveContent is
 * attached through its own register method rather than a single register field. The order here is
 * the order the registers are attached.
 */
package com.gartevel.isosweaponary;

import com.gartevel.isosweaponary.loot.ForgottenScrapLootModifier;
import com.gartevel.isosweaponary.registry.ArsenalEffects;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.gartevel.isosweaponary.registry.HiveContent;
import com.gartevel.isosweaponary.registry.MeleeParticles;
import com.gartevel.isosweaponary.registry.ModCreativeTabs;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModItems;
import com.gartevel.isosweaponary.registry.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(IsosWeaponary.MOD_ID)
public final class IsosWeaponary {
    public static final String MOD_ID = "isosweaponary";

    public IsosWeaponary(IEventBus modEventBus, ModContainer container) {
        HiveContent.register(modEventBus);
        ModDataComponents.TYPES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        MeleeParticles.TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ArsenalItems.ITEMS.register(modEventBus);
        ArsenalEntities.ENTITIES.register(modEventBus);
        ArsenalEffects.EFFECTS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        ForgottenScrapLootModifier.SERIALIZERS.register(modEventBus);
    }
}
