/*
 * Registers the reaper sweep particle and one particle type for each melee weapon type, looked up
 * by weapon type.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isosweaponary.combat.WeaponType;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MeleeParticles {
    public static final DeferredRegister<ParticleType<?>> TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "isosweaponary");
    /**
     * The true argument lets this particle override the client's particle limiter; the per-weapon
     * types below pass false.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> REAPER_SWEEP =
            TYPES.register("reaper_sweep", () -> new SimpleParticleType(true));
    private static final Map<WeaponType, DeferredHolder<ParticleType<?>, SimpleParticleType>> EFFECTS =
            new EnumMap<>(WeaponType.class);

    static {
        // Names follow the pattern melee_ plus the lower-cased constant name. Locale.ROOT keeps
        // that lower-casing independent of the system language.
        for (var type : WeaponType.values()) {
            EFFECTS.put(type, TYPES.register(
                    "melee_" + type.name().toLowerCase(Locale.ROOT),
                    () -> new SimpleParticleType(false)));
        }
    }

    private MeleeParticles() {
    }

    /**
     * Every WeaponType gets an entry in the static block, so the map lookup does not miss. The
     * returned type is usable only after registration.
     */
    public static SimpleParticleType get(WeaponType type) {
        return EFFECTS.get(type).get();
    }
}
