// Stand-in for NeoForge's DamageContainer: only what Iso's Weaponary calls.
package net.neoforged.neoforge.common.damagesource;
import java.util.*;
import net.minecraft.world.damagesource.DamageSource;

// One hit's damage through LivingEntity.hurt: the incoming amount, less each reduction as its modifiers leave it.
public class DamageContainer {
    /**
     * Only two reductions; NeoForge also has enchantments, mob effects and absorption.
     */
    public enum Reduction { INVULNERABILITY, ARMOR }
    private final Map<Reduction, List<IReductionFunction>> modifiers = new EnumMap<>(Reduction.class);
    private final DamageSource source; private final float originalDamage; private float newDamage;
    public DamageContainer(DamageSource source, float originalDamage) { this.source = source; this.originalDamage = originalDamage; newDamage = originalDamage; }
    public DamageSource getSource() { return source; }
    public float getOriginalDamage() { return originalDamage; }
    public float getNewDamage() { return newDamage; }
    public void setNewDamage(float damage) { newDamage = damage; }
    public void addModifier(Reduction type, IReductionFunction function) { modifiers.computeIfAbsent(type, t -> new ArrayList<>()).add(function); }
    // The host sets a reduction (ARMOR: the damage less CombatRules' result); its modifiers run in order, then it comes off the damage.
    public void setReduction(Reduction type, float reduction) {
        for (IReductionFunction f : modifiers.getOrDefault(type, List.of())) reduction = f.modify(this, reduction);
        newDamage = Math.max(0, newDamage - Math.max(0, reduction));
    }
}
