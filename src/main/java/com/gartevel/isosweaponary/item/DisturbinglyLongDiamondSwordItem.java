/*
 * A diamond sword with its own attack stats and 2.5 extra blocks of entity reach while held in the
 * main hand.
 */
package com.gartevel.isosweaponary.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DisturbinglyLongDiamondSwordItem extends SwordItem {
    private static final ResourceLocation REACH_ID = ResourceLocation.fromNamespaceAndPath("isosweaponary", "disturbingly_long_diamond_sword_reach");

    public DisturbinglyLongDiamondSwordItem(Properties properties) {
        super(Tiers.DIAMOND, properties.attributes(createAttributes()));
  }

    private static ItemAttributeModifiers createAttributes() {
        // With diamond's damage bonus of 3, attack damage totals 1 + 3 + 3 = 7. Attack speed is 4
        // - 3.2 = 0.8.
        return SwordItem.createAttributes(Tiers.DIAMOND, 3, -3.2F)
                .withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(REACH_ID, 2.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
    }
}
