/*
 * A global loot modifier that appends one to three forgotten scrap to any loot its conditions
 * match, with the conditions read from data through its codec. The class also owns this mod's loot
 * modifier serializer register, holding both this codec and the chest weapon modifier's codec.
 */
package com.gartevel.isosweaponary.loot;

import com.gartevel.isosweaponary.registry.ModItems;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ForgottenScrapLootModifier extends LootModifier {
    public static final MapCodec<ForgottenScrapLootModifier> CODEC = RecordCodecBuilder.mapCodec(
            instance -> codecStart(instance).apply(instance, ForgottenScrapLootModifier::new));
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "isosweaponary");

    static {
        // Both entries are added when this class is first loaded, which has to happen before
        // SERIALIZERS is registered to the event bus.
        SERIALIZERS.register("chest_weapon", () -> ChestWeaponLootModifier.CODEC);
        SERIALIZERS.register("forgotten_scrap", () -> CODEC);
    }

    public ForgottenScrapLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        generatedLoot.add(new ItemStack(ModItems.FORGOTTEN_SCRAP.get(),
                1 + context.getRandom().nextInt(3)));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
