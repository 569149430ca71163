/*
 * Each weapon kind carries its registry id, base tier, rarity and target attack damage and speed,
 * which the item classes turn into attribute modifiers. A few query methods group kinds for
 * behaviour that several of them share: katana-style blocking, throwing, and a custom sweep
 * radius.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isolibraries.rarity.IsoRarities;

import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;

public enum ArsenalKind {
    HUNTERS_SPEAR("hunters_spear", Tiers.IRON, Rarity.COMMON, 7, 1.2f),
    BLOODY_CLEAVER("bloody_cleaver", Tiers.IRON, Rarity.COMMON, 4, 2.4f),
    STONE_MAUL("stone_maul", Tiers.STONE, Rarity.COMMON, 3, 1.4f),
    IRON_DAGGER("iron_dagger", Tiers.IRON, Rarity.COMMON, 5, 2.4f),
    COPPER_CUTLASS("copper_cutlass", Tiers.IRON, Rarity.UNCOMMON, 7, 1.5f),
    HEAVY_IRON_GREATSWORD("heavy_iron_greatsword", Tiers.IRON, Rarity.UNCOMMON, 16, 0.5f),
    CLOUD_SEEKER("cloud_seeker", Tiers.IRON, Rarity.UNCOMMON, 6, 1.6f),
    VINE_DAGGER("vine_dagger", Tiers.IRON, Rarity.UNCOMMON, 5, 2.2f),
    EXAKCIP("exakcip", Tiers.IRON, Rarity.RARE, 6, 1.6f),
    BACKLASH("backlash", Tiers.IRON, IsoRarities.LEGENDARY, 10, 0.7f),
    FROST_SLAYER("frost_slayer", Tiers.DIAMOND, Rarity.EPIC, 7, 1.4f),
    ECHO_SABER("echo_saber", Tiers.DIAMOND, IsoRarities.MYTHIC, 10, 1.6f),
    EXECUTIONERS_PROMISE("executioners_promise", Tiers.DIAMOND, Rarity.EPIC, 8, 1.0f),
    WALPURGISNACHT("walpurgisnacht", Tiers.NETHERITE, IsoRarities.LEGENDARY, 15, 0.5f),
    REAPER("reaper", Tiers.DIAMOND, IsoRarities.LEGENDARY, 8, 1.1f),
    KATANA("katana", Tiers.IRON, Rarity.UNCOMMON, 7, 1.6f),
    BLAZING_KATANA("blazing_katana", Tiers.IRON, Rarity.UNCOMMON, 7, 1.6f),
    BLEEDLUST("bleedlust", Tiers.DIAMOND, Rarity.RARE, 8, 1.4f),
    REFLECTION("reflection", Tiers.DIAMOND, IsoRarities.LEGENDARY, 9, 1.2f),
    STINGER("stinger", Tiers.DIAMOND, Rarity.EPIC, 7, 1.3f),
    FORGOTTEN_HAMMER("forgotten_hammer", Tiers.DIAMOND, Rarity.RARE, 10, 0.8f),
    FORGOTTEN_SPEAR("forgotten_spear", Tiers.DIAMOND, Rarity.RARE, 8, 1.2f),
    FORGOTTEN_AXE("forgotten_axe", Tiers.DIAMOND, Rarity.RARE, 9, 1.0f),
    BATTLE_STAFF("battle_staff", Tiers.IRON, Rarity.COMMON, 7, 1.2f),
    THUNDER_STAFF("thunder_staff", Tiers.DIAMOND, Rarity.EPIC, 9, 1.0f),
    STAFF_OF_ENDER("staff_of_ender", Tiers.DIAMOND, Rarity.RARE, 9, 1.0f),
    GOLDEN_WEALTH("golden_wealth", Tiers.DIAMOND, Rarity.EPIC, 8, 1.0f);

    /**
     * damage and speed are the totals the player should end up with, not modifiers. The item
     * classes subtract the player's base attack damage of 1, the tier bonus, and the base attack
     * speed of 4 before building attributes.
     */
    public final String id; public final Tiers tier; public final Rarity rarity; public final float damage, speed;
    ArsenalKind(String id, Tiers tier, Rarity rarity, float damage, float speed){this.id=id;this.tier=tier;this.rarity=rarity;this.damage=damage;this.speed=speed;}
    /**
     * BLEEDLUST counts as a katana here, so it gets the short block use and shares the katana
     * cooldown in ArsenalWeaponItem.
     */
    public boolean katana(){return this==KATANA||this==BLAZING_KATANA||this==BLEEDLUST;}
    /**
     * STONE_MAUL is listed, but it is built as StoneMaulItem, which throws on every use without
     * checking this method.
     */
    public boolean throwable(){return this==IRON_DAGGER||this==HUNTERS_SPEAR||this==STONE_MAUL||this==EXECUTIONERS_PROMISE;}
    /**
     * A value of 0 means the kind has no custom sweep. Any positive radius also disables the
     * vanilla sword sweep in ArsenalWeaponItem.canPerformAction.
     */
    public double sweepRadius(){return this==COPPER_CUTLASS?4.5 : this==WALPURGISNACHT?5 : this==REAPER?3.5 : 0;}
}
