// Stand-in for NeoForge's ItemAbilities: only what Iso's Weaponary calls.
package net.neoforged.neoforge.common;
import java.util.Set;

public final class ItemAbilities {
    public static final ItemAbility PICKAXE_DIG = ItemAbility.get("pickaxe_dig"), SWORD_DIG = ItemAbility.get("sword_dig"), SWORD_SWEEP = ItemAbility.get("sword_sweep");
    public static final Set<ItemAbility> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG), DEFAULT_SWORD_ACTIONS = Set.of(SWORD_DIG, SWORD_SWEEP);
    private ItemAbilities() {}
}
