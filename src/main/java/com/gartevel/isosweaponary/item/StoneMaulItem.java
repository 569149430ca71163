/*
 * A stackable, throw-only weapon item. It reuses the ArsenalKind stat conversion from
 * ArsenalWeaponItem but is a plain item rather than a sword, so it has no durability or sword
 * abilities, and every use throws one.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isosweaponary.combat.ArsenalCombat;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class StoneMaulItem extends Item {
    public final ArsenalKind kind;

    public StoneMaulItem(Properties properties) {
        // Kinds other than STONE_MAUL can be passed through the second constructor.
        this(ArsenalKind.STONE_MAUL, properties);
    }

    public StoneMaulItem(ArsenalKind kind, Properties properties) {
        // Stacks of up to 32 are allowed. For STONE_MAUL on stone (bonus 1), the damage modifier
        // is 3 - 1 - 1 = 1, giving 3 in total.
        super(properties.stacksTo(32).rarity(kind.rarity).attributes(SwordItem.createAttributes(kind.tier, kind.damage - 1 - kind.tier.getAttackDamageBonus(), kind.speed - 4)));
        this.kind = kind;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ArsenalCombat.throwWeapon(level, player, hand, kind);
  }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Unlike ArsenalWeaponItem, this does not call the superclass, so only the custom lines
        // are shown.
        ArsenalTooltip.append(kind, tooltip);
  }
}
