// Stand-in for Minecraft's Item (with NeoForge's IItemExtension): only what Iso's Weaponary calls.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Holds an item's default components and the hooks its stacks forward to, with no food handling.
 */
public class Item implements ItemLike {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    final Map<DataComponentType<?>, Object> components;
    private final Item craftingRemainingItem;
    public Item(Properties properties) { components = Map.copyOf(properties.components); craftingRemainingItem = properties.craftRemainder; }
    @Override public Item asItem() { return this; }
    public Item getCraftingRemainingItem() { return craftingRemainingItem; }
    public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.ITEM.getKey(this); return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath().replace('/', '.'); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    /**
     * Always passes; Minecraft's version starts eating when the stack has a food component, and
     * its use duration, animation and finishing step likewise follow that food.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) { return true; }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
    public boolean isBarVisible(ItemStack stack) { return stack.isDamaged(); }
    public int getBarWidth(ItemStack stack) { return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage()); }
    public int getBarColor(ItemStack stack) { float max = stack.getMaxDamage(); return Mth.hsvToRgb(Math.max(0.0F, (max - stack.getDamageValue()) / max) / 3.0F, 1.0F, 1.0F); }
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return false; }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return !oldStack.equals(newStack); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
        static TooltipContext of(Level level) { return new TooltipContext() { @Override public Level level() { return level; } }; }
        default Level level() { return null; }
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        Item craftRemainder;
        /**
         * Only these three defaults are set; Minecraft's also include empty lore and enchantments
         * and a repair cost of zero.
         */
        public Properties() { component(DataComponents.MAX_STACK_SIZE, 64); component(DataComponents.RARITY, Rarity.COMMON); component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY); }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int uses) { component(DataComponents.MAX_DAMAGE, uses); component(DataComponents.MAX_STACK_SIZE, 1); return component(DataComponents.DAMAGE, 0); }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
        public Properties craftRemainder(Item item) { craftRemainder = item; return this; }
    }
}
