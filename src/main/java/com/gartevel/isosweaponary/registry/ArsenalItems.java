/*
 * Registers one item for every weapon kind and keeps a map from kind to holder, so callers can
 * look items up by kind.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.item.ArsenalWeaponItem;
import com.gartevel.isosweaponary.item.StoneMaulItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ArsenalItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("isosweaponary");
    /**
     * The map is keyed and iterated in enum order. The static loop fills it for every constant, so
     * a lookup never misses.
     */
    public static final Map<ArsenalKind, DeferredItem<? extends Item>> WEAPONS = new EnumMap<>(ArsenalKind.class);

    static {
        // Each item's registry name comes from kind.id, so two kinds that share an id would clash
        // when registered.
        for (var kind : ArsenalKind.values()) {
            // The stone maul and the iron dagger share the maul item class
            DeferredItem<? extends Item> item = (kind == ArsenalKind.STONE_MAUL || kind == ArsenalKind.IRON_DAGGER)
                    ? ITEMS.registerItem(kind.id, properties -> new StoneMaulItem(kind, properties))
                    : ITEMS.registerItem(kind.id, properties -> new ArsenalWeaponItem(kind, properties));
            WEAPONS.put(kind, item);
        }
    }

    private ArsenalItems() {
    }

    public static Item get(ArsenalKind kind) {
        // This only works once the item registry has been populated; the holder is unbound before
        // that.
        return WEAPONS.get(kind).get();
    }
}
