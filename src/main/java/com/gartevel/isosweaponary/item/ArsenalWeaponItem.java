/*
 * One item class serves every sword-like kind and switches behaviour on its ArsenalKind. The
 * enum's target stats become tier-relative attributes, and a few kinds also gain reach or
 * slowness. Hits are sent to ArsenalCombat on the server only. Right-click either starts a katana
 * block, charges a spear throw that fires on release, or throws at once. Numbered skills and their
 * cooldowns are exposed through IActiveWeapon.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.registry.ArsenalItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public final class ArsenalWeaponItem extends SwordItem implements IActiveWeapon {
    public final ArsenalKind kind;

    public ArsenalWeaponItem(ArsenalKind kind, Properties properties) {
        // EXAKCIP gets tool properties from its tier for pickaxe-mineable blocks, so it mines like
        // a pickaxe. Every other kind keeps the sword's default tool properties.
        super(kind.tier, properties.rarity(kind.rarity).attributes(attributes(kind)), kind == ArsenalKind.EXAKCIP ? kind.tier.createToolProperties(BlockTags.MINEABLE_WITH_PICKAXE) : createToolProperties());
        this.kind = kind;
    }

    private static ItemAttributeModifiers attributes(ArsenalKind kind) {
        // createAttributes adds the tier bonus back onto the damage passed in, so the shown total
        // equals kind.damage. For HEAVY_IRON_GREATSWORD on iron (bonus 2), the modifier is 16 - 1
        // - 2 = 13, which gives 16 in total, and the speed modifier is 0.5 - 4 = -3.5.
        ItemAttributeModifiers result = SwordItem.createAttributes(kind.tier, kind.damage - 1 - kind.tier.getAttackDamageBonus(), kind.speed - 4);
        if (kind == ArsenalKind.HEAVY_IRON_GREATSWORD) {
            // Multiplies the holder's total movement speed by 0.8 while the greatsword is in the
            // main hand.
            result = result.withModifierAdded(Attributes.MOVEMENT_SPEED, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("isosweaponary", "heavy_weapon"), -0.20, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND);
        }
        if (kind == ArsenalKind.BACKLASH) {
            result = result.withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("isosweaponary", "dungeon_guard_reach"), 1, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        }
        if (kind == ArsenalKind.FORGOTTEN_HAMMER || kind == ArsenalKind.FORGOTTEN_SPEAR || kind == ArsenalKind.FORGOTTEN_AXE || kind == ArsenalKind.BATTLE_STAFF) {
            result = result.withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("isosweaponary", "reach_" + kind.id), 1.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        }
        if (kind == ArsenalKind.HUNTERS_SPEAR) {
            result = result.withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("isosweaponary", "spear_reach"), 1.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        }
        return result;
  }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        // Kinds with their own sweep radius, and the hunters spear, refuse the vanilla sweep so a
        // normal sword sweep does not also fire.
        if ((kind.sweepRadius() > 0 || kind == ArsenalKind.HUNTERS_SPEAR) && ability == ItemAbilities.SWORD_SWEEP) {
            return false;
        }
        if (kind == ArsenalKind.EXAKCIP && ItemAbilities.DEFAULT_PICKAXE_ACTIONS.contains(ability)) {
            return true;
        }
        return super.canPerformAction(stack, ability);
  }

    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos position, Player player) {
        // The vanilla sword refuses to break blocks for creative players. EXAKCIP always allows
        // it, which keeps its pickaxe role.
        return kind == ArsenalKind.EXAKCIP || super.canAttackBlock(state, level, position, player);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Stack data changes, such as durability, do not replay the equip animation. It plays only
        // when the slot changes or a different item is swapped in.
        return slotChanged || oldStack.getItem() != newStack.getItem();
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.postHurtEnemy(stack, target, attacker);
        // Combat effects run on the server only, so the client does not apply them a second time.
        if (!attacker.level().isClientSide) {
            ArsenalCombat.hit(kind, stack, target, attacker);
        }
  }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (kind.katana()) {
            ItemStack stack = player.getItemInHand(hand);
            // Blocking works only from the main hand. Starting it puts all three katana kinds on a
            // 120-tick cooldown together, so switching between them cannot skip the wait.
            if (hand == InteractionHand.MAIN_HAND && !player.getCooldowns().isOnCooldown(this)) {
                player.startUsingItem(hand);
                for (ArsenalKind katana : new ArsenalKind[]{ArsenalKind.KATANA, ArsenalKind.BLAZING_KATANA, ArsenalKind.BLEEDLUST}) {
                    player.getCooldowns().addCooldown(ArsenalItems.get(katana), 120);
                }
                return InteractionResultHolder.consume(stack);
            }
            return InteractionResultHolder.fail(stack);
        }
        if (kind == ArsenalKind.HUNTERS_SPEAR) {
            ItemStack stack = player.getItemInHand(hand);
            // At least two durability points must remain. With a max damage of 250, the damage
            // value must be 248 or less, so a throw cannot use up the spear's last point.
            if (!player.getCooldowns().isOnCooldown(this) && stack.getDamageValue() < stack.getMaxDamage() - 1) {
                player.startUsingItem(hand);
                return InteractionResultHolder.consume(stack);
            }
            return InteractionResultHolder.fail(stack);
        }
        // Throwable kinds other than the spear fire immediately. Non-throwable kinds keep the
        // sword's default use.
        return kind.throwable() ? ArsenalCombat.throwWeapon(level, player, hand, kind) : super.use(level, player, hand);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return kind.katana() ? UseAnim.BLOCK : kind == ArsenalKind.HUNTERS_SPEAR ? UseAnim.SPEAR : super.getUseAnimation(stack);
  }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Katanas block for only 4 ticks. The spear's 72000 ticks acts as an open-ended charge
        // that ends when the player releases.
        return kind.katana() ? 4 : kind == ArsenalKind.HUNTERS_SPEAR ? 72000 : super.getUseDuration(stack, entity);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (kind == ArsenalKind.HUNTERS_SPEAR && entity instanceof Player player) {
            // Ticks charged equal 72000 - timeLeft, so the throw needs at least 10 ticks of
            // holding. The durability check is repeated because the stack may have been damaged
            // while charging.
            if (getUseDuration(stack, entity) - timeLeft >= 10 && stack.getDamageValue() < stack.getMaxDamage() - 1) {
                InteractionHand hand = player.getUsedItemHand();
                // Aborts if the charged stack is no longer the one in the used hand, so a
                // swapped-in item is never thrown.
                if (player.getItemInHand(hand) != stack) {
                    return;
                }
                ArsenalCombat.throwWeapon(level, player, hand, kind);
                if (!level.isClientSide) {
                    player.awardStat(Stats.ITEM_USED.get(this));
                }
            }
        }
    }

    @Override
    public boolean activateSkill(ServerPlayer player, ItemStack stack, int skill) {
        // Only skill 0 exists. The final && makes any kind without a skill branch return false.
        return skill == 0 && (kind == ArsenalKind.ECHO_SABER ? ArsenalCombat.shadowStep(player) : kind == ArsenalKind.REAPER ? ArsenalCombat.soulSweep(player) : kind == ArsenalKind.STAFF_OF_ENDER ? ArsenalCombat.enderTeleport(player) : kind == ArsenalKind.REFLECTION && ArsenalCombat.reflectionStrike(player));
    }

    @Override
    public int skillCooldownTicks(int skill) {
        // The 60-tick fallback matches the interface default. At 20 ticks a second, ECHO_SABER's
        // 300 ticks is 15 seconds.
        return kind == ArsenalKind.ECHO_SABER ? 300 : kind == ArsenalKind.REAPER ? 80 : kind == ArsenalKind.REFLECTION ? 120 : kind == ArsenalKind.STAFF_OF_ENDER ? 200 : 60;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The custom lines go in before the superclass adds its own, so lore and skills appear
        // first.
        ArsenalTooltip.append(kind, tooltip);
        super.appendHoverText(stack, context, tooltip, flag);
  }
}
