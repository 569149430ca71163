/*
 * A global loot modifier that adds one randomly picked weapon from ArsenalItems.WEAPONS to the
 * loot wherever its conditions match. It keeps nothing but the conditions, so its codec reads only
 * those through codecStart. codec() returns that same codec so the modifier can be decoded from
 * data.
 */
package com.gartevel.isosweaponary.loot;

import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public final class ChestWeaponLootModifier extends LootModifier {
    public static final MapCodec<ChestWeaponLootModifier> CODEC = RecordCodecBuilder.mapCodec(
            instance -> codecStart(instance).apply(instance, ChestWeaponLootModifier::new));

    public ChestWeaponLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // The map's values are copied into a list so that one can be picked by index.
        var weapons = List.copyOf(ArsenalItems.WEAPONS.values());
        // nextInt(size) gives an index from 0 to size - 1, so at least one weapon must be
        // registered. With three weapons, a roll of 2 adds one stack of the third.
        generatedLoot.add(new ItemStack(weapons.get(context.getRandom().nextInt(weapons.size())).get()));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
