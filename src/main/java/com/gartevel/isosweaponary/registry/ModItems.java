/*
 * Registers the mod's standalone items: three special swords, the star blade, two crafting
 * materials and the queen bee spawn egg. ModCreativeTabs reads this register to build the weapon
 * tab and filters out the materials and the egg by holder.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isosweaponary.item.DisturbinglyLongDiamondSwordItem;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.item.WitherBoneSwordItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("isosweaponary");
    /**
     * Stone tier, with an attack-damage modifier of 3 plus the tier's own bonus. A speed of -2.4
     * from the base of 4 gives 1.6 swings per second.
     */
    public static final DeferredItem<SwordItem> BONE_SWORD =
            ITEMS.registerItem("bone_sword", properties -> new SwordItem(Tiers.STONE,
                    properties.attributes(SwordItem.createAttributes(Tiers.STONE, 3, -2.4F))));
    public static final DeferredItem<WitherBoneSwordItem> WITHER_BONE_SWORD =
            ITEMS.registerItem("wither_bone_sword", WitherBoneSwordItem::new);
    public static final DeferredItem<DisturbinglyLongDiamondSwordItem> DISTURBINGLY_LONG_DIAMOND_SWORD =
            ITEMS.registerItem("disturbingly_long_diamond_sword", DisturbinglyLongDiamondSwordItem::new);
    public static final DeferredItem<TiantuiStarsBladeItem> TIANTUI_STARS_BLADE =
            ITEMS.registerItem("tiantui_stars_blade", TiantuiStarsBladeItem::new);
    public static final DeferredItem<Item> FORGOTTEN_SCRAP =
            ITEMS.registerSimpleItem("forgotten_scrap", new Item.Properties());
    /**
     * The rarity sets only this item's name colour. This item never reaches the weapon tab's
     * rarity sort because that tab filters it out.
     */
    public static final DeferredItem<Item> FORGOTTEN_INGOT =
            ITEMS.registerSimpleItem("forgotten_ingot", new Item.Properties().rarity(Rarity.UNCOMMON));
    /**
     * Takes the entity holder rather than the resolved type, so the egg can be built before the
     * entity type binds. The two integers are the egg's base and spot colours.
     */
    public static final DeferredItem<Item> QUEEN_BEE_SPAWN_EGG =
            ITEMS.register("queen_bee_spawn_egg", () -> new DeferredSpawnEggItem(
                    ArsenalEntities.QUEEN_BEE, 0xD9A431, 0x39261B,
                    new Item.Properties()));

    private ModItems() {
    }
}
