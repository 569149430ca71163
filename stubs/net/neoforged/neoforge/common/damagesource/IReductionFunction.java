// Stand-in for NeoForge's IReductionFunction: only what Iso's Weaponary calls.
package net.neoforged.neoforge.common.damagesource;

@FunctionalInterface
public interface IReductionFunction {
    float modify(DamageContainer container, float reductionIn);
}
