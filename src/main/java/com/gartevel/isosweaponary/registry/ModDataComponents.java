/*
 * Declares the item data components for the star blade's ammo and charge and the reaper's soul
 * count. Each holds an Integer that is sent to clients as a var-int.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "isosweaponary");
    /**
     * Saved ammo must fall within 0 to the blade's CAPACITY; a stored value outside that range
     * fails to decode.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> AMMO =
            TYPES.register("tiantui_ammo", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.intRange(0, TiantuiStarsBladeItem.CAPACITY)).networkSynchronized(ByteBufCodecs.VAR_INT).build());
    /**
     * Has no persistent codec, so charge is synced to clients but not written to disk with the
     * stack.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CHARGE =
            TYPES.register("tiantui_charge", () -> DataComponentType.<Integer>builder()
                    .networkSynchronized(ByteBufCodecs.VAR_INT).build());

    private ModDataComponents() {
    }

    /**
     * Souls are saved and limited to the range 0 to 50 when decoded.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SOULS =
            TYPES.register("reaper_souls", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.intRange(0, 50)).networkSynchronized(ByteBufCodecs.VAR_INT).build());
}
