// Replacement for Isolibraries' SharedEffects: the status effects its mods share.
package com.gartevel.isolibraries.registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.*;
import net.neoforged.neoforge.registries.*;

public final class SharedEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "isolibraries");
    // Crystallized: stacks (amplifier) that a Reflection strike detonates; stun: the bearer may not act; bleeding: hurts as it ticks (StatusEffectHandler).
    public static final DeferredHolder<MobEffect, MobEffect> CRYSTALLIZED = EFFECTS.register("crystallized", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x9FE8FF) {});
    public static final DeferredHolder<MobEffect, MobEffect> BLEEDING = EFFECTS.register("bleeding", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x8A0303) {});
    public static final DeferredHolder<MobEffect, MobEffect> STUN = EFFECTS.register("stun", () -> new MobEffect(MobEffectCategory.HARMFUL, 0xE8E25A) {});
    private SharedEffects() {}
}
