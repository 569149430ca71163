/*
 * Registers the star blade's sound events under the weapon mod's namespace, with one helper
 * building each one.
 */
package com.gartevel.isosweaponary.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "isosweaponary");
    public static final DeferredHolder<SoundEvent, SoundEvent> FIRE = register("tiantui_fire");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWING = register("tiantui_swing");
    public static final DeferredHolder<SoundEvent, SoundEvent> RELOAD = register("tiantui_reload");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHARGE = register("tiantui_charge");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLUNT = register("tiantui_blunt");

    private ModSounds() {
    }

    /**
     * The event id reuses the registry name, so each holder and its sound location share one path.
     * With a variable-range event, hearing distance scales with the volume a sound is played at.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("isosweaponary", name)));
    }
}
