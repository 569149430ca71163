/*
 * Adds the weapon mod's status effects by reusing two holders owned by the shared library and
 * registering one new harmful effect of its own, the freezing effect.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isolibraries.registry.SharedEffects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ArsenalEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "isosweaponary");
    /**
     * Both aliases point at the library's holders and do not go through EFFECTS, so the library
     * must register and bind them itself.
     */
    public static final DeferredHolder<MobEffect, MobEffect> CRYSTALLIZED = SharedEffects.CRYSTALLIZED;
    public static final DeferredHolder<MobEffect, MobEffect> BLEEDING = SharedEffects.BLEEDING;
    public static final DeferredHolder<MobEffect, MobEffect> FREEZE = EFFECTS.register("freeze", Freeze::new);

    private ArsenalEffects() {
    }

    private static class Freeze extends MobEffect {
        Freeze() {
            // The second argument is the effect's colour.
            super(MobEffectCategory.HARMFUL, 0x91D7FF);
        }
    }
}
