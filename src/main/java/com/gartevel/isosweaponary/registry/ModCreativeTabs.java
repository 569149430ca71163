/*
 * Builds the weapon mod's creative tab, shown with the reflection weapon as its icon. The contents
 * gather items from both item registers, leave out the materials and the spawn egg, sort by rarity
 * rank and then by registry path, and finally add the egg.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isolibraries.rarity.IsoRarities;
import com.gartevel.isosweaponary.item.ArsenalKind;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "isosweaponary");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPONARY =
            TABS.register("weaponary", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.isosweaponary.weaponary"))
                    .icon(() -> new ItemStack(ArsenalItems.get(ArsenalKind.REFLECTION)))
                    .displayItems((parameters, output) -> {
                        // The list is rebuilt on each display call, so newly registered items
                        // appear without any further change here.
                        List<ItemStack> weapons = new ArrayList<>();
                        // The filters compare holder identity. The two materials are shown in the
                        // shared materials tab, and the egg is held back so it can be appended
                        // after sorting.
                        ModItems.ITEMS.getEntries().stream()
                                .filter(item -> item != ModItems.FORGOTTEN_SCRAP)
                                .filter(item -> item != ModItems.FORGOTTEN_INGOT)
                                .filter(item -> item != ModItems.QUEEN_BEE_SPAWN_EGG)
                                .forEach(item -> weapons.add(new ItemStack(item.get())));
                        ArsenalItems.ITEMS.getEntries()
                                .forEach(item -> weapons.add(new ItemStack(item.get())));
                        // Order by rarity, then by registry path; the spawn egg always goes last
                        weapons.sort(Comparator
                                .comparingInt((ItemStack stack) -> rarityOrder(stack.getRarity()))
                                .thenComparing(stack -> BuiltInRegistries.ITEM
                                        .getKey(stack.getItem()).getPath()));
                        weapons.forEach(output::accept);
                        output.accept(ModItems.QUEEN_BEE_SPAWN_EGG.get());
                    }).build());

    private ModCreativeTabs() {
    }

    /**
     * Ranks a rarity by its position in the fixed list: for example, EPIC gives 3. Any rarity not
     * in the list gets the list size, 7, and so sorts after RELIC.
     */
    private static int rarityOrder(Rarity rarity) {
        var order = List.of(Rarity.COMMON, Rarity.UNCOMMON, Rarity.RARE, Rarity.EPIC,
                IsoRarities.LEGENDARY, IsoRarities.MYTHIC, IsoRarities.RELIC);
        int index = order.indexOf(rarity);
        return index < 0 ? order.size() : index;
    }
}
