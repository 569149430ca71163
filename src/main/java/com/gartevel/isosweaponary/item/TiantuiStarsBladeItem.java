/*
 * A netherite-tier sword that also holds up to six rounds in a stack component, always read and
 * written clamped to 0–6. normalAttack spends one round at most every 3 game ticks and sends a
 * casing-eject payload to the shooter and everyone tracking them. Using the item in the main hand
 * with a magazine that is not full starts a 40-tick reload that refills it on the server, and the
 * item bar shows the fill level. Skill indices 0–2 go to the dash, slam and charge handlers.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isolibraries.rarity.IsoRarities;
import com.gartevel.isosweaponary.network.EjectTiantuiCasingPayload;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class TiantuiStarsBladeItem extends SwordItem implements IActiveWeapon {
    public static final int CAPACITY = 6;
    public static final int RELOAD_DURATION = 40;

    public TiantuiStarsBladeItem(Properties properties) {
        // New stacks start full and unbreakable, with a damage bonus of 15 and an attack speed
        // modifier of -3.2 on the netherite tier.
        super(Tiers.NETHERITE, properties.rarity(IsoRarities.RELIC)
                .component(DataComponents.UNBREAKABLE, new Unbreakable(false))
                .component(ModDataComponents.AMMO.get(), CAPACITY)
                .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 15, -3.2F)));
    }

    public static int getAmmo(ItemStack stack) {
        // A missing component counts as full, and any stored value outside 0–6 is clamped, so
        // callers never see a negative or oversized count.
        return Math.clamp(stack.getOrDefault(ModDataComponents.AMMO.get(), CAPACITY), 0, CAPACITY);
    }

    public static void setAmmo(ItemStack stack, int ammo) {
        stack.set(ModDataComponents.AMMO.get(), Math.clamp(ammo, 0, CAPACITY));
    }

    public static void spendRound(ServerPlayer shooter, ItemStack stack) {
        // An empty magazine is left unchanged and no casing is ejected.
        if (getAmmo(stack) <= 0) {
            return;
        }
        setAmmo(stack, getAmmo(stack) - 1);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(shooter, new EjectTiantuiCasingPayload(shooter.getId()));
    }

    public static boolean normalAttack(ServerPlayer player) {
        ItemStack stack = player.getMainHandItem();
        // Nothing is spent when the main hand holds another item, the player is dead or
        // spectating, is already using an item such as a reload, or the magazine is empty.
        if (!(stack.getItem() instanceof TiantuiStarsBladeItem) || !player.isAlive() || player.isSpectator()
                || player.isUsingItem() || getAmmo(stack) == 0) {
            return false;
        }
        long now = player.serverLevel().getGameTime();
        // At most one round every 3 ticks
        if (now < player.getPersistentData().getLong("isosweaponary_next_m1_round")) {
            return false;
        }
        // The next allowed tick is kept in the player's persistent data, so a round at tick 100
        // blocks further rounds until tick 103.
        player.getPersistentData().putLong("isosweaponary_next_m1_round", now + 3L);
        spendRound(player, stack);
        return true;
    }

    /**
     * True only while this exact stack instance is in use in the main hand and not yet full, so a
     * full stack never counts as reloading.
     */
    public static boolean isReloading(LivingEntity holder, ItemStack stack) {
        return holder != null && holder.isAlive() && holder.isUsingItem()
                && holder.getUsedItemHand() == InteractionHand.MAIN_HAND
                && holder.getUseItem() == stack
                && stack.getItem() instanceof TiantuiStarsBladeItem
                && getAmmo(stack) < CAPACITY;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Reload is refused from the off hand, when full, or while already using an item; the
        // busy-skill and dash checks run only on the server.
        if (hand != InteractionHand.MAIN_HAND || getAmmo(stack) >= CAPACITY
                || (!level.isClientSide && (TiantuiCombatHandler.isBusy(player)
                || TiantuiDashHandler.isActive(player)))
                || player.isUsingItem()) {
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return RELOAD_DURATION;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The refill happens only on the server and only for players, and the same stack is
        // returned so it stays in hand.
        if (!level.isClientSide && entity instanceof Player) {
            setAmmo(stack, CAPACITY);
        }
        return stack;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return getAmmo(stack) < CAPACITY;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The bar is 13 pixels wide, so 3 of 6 rounds gives round(6.5) = 7.
        return Math.round(13F * getAmmo(stack) / CAPACITY);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Hue runs from 0 (red) when empty to 1/3 (green) when full.
        return Mth.hsvToRgb(getAmmo(stack) / (float) CAPACITY / 3F, 1F, 1F);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Ammo changes rewrite the component, so this keeps the equip animation from replaying on
        // every shot or reload; it plays only when the slot or item changes.
        return slotChanged || oldStack.getItem() != newStack.getItem();
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.postHurtEnemy(stack, target, attacker);
        if (!attacker.level().isClientSide) {
            // A null player makes the sound play for everyone nearby, attacker included.
            attacker.level().playSound(null, target.blockPosition(),
                    ModSounds.SWING.get(), SoundSource.PLAYERS, 0.35F, 1F);
        }
    }

    @Override
    public boolean activateSkill(ServerPlayer player, ItemStack stack, int index) {
        // Any index other than 0, 1 or 2 reports failure.
        return switch (index) {
            case 0 -> TiantuiDashHandler.start(player, stack);
            case 1 -> TiantuiCombatHandler.startSlam(player, stack);
            case 2 -> TiantuiCombatHandler.startCharge(player, stack);
            default -> false;
        };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                 TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.isosweaponary.tiantui_stars_blade.description")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("stat.isosweaponary.tiantui_stars_blade.ammo",
                getAmmo(stack), CAPACITY).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.empty());
        ArsenalTooltip.addSkill(tooltip, "skill.isosweaponary.tiantui_stars_blade.passive",
                stack.getRarity());
        for (int i = 1; i <= 3; i++) {
            String key = "skill.isosweaponary.tiantui_stars_blade.skill_" + i;
            ArsenalTooltip.addSkill(tooltip, key, stack.getRarity());
        }
        tooltip.add(Component.translatable("tooltip.isosweaponary.hold_shift")
                .withStyle(ChatFormatting.DARK_GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
