// Stand-in for Minecraft's ItemStack (with NeoForge's IItemStackExtension): only what Iso's Weaponary calls.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Pairs an item with a count and its own copy of the item's components, hands behaviour to the
 * item, and saves only the differing components.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components; // the item's defaults with this stack's patch applied
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, item.asItem().components); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) { this.item = item; this.count = count; this.components = new HashMap<>(components); }
    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public ItemStack split(int n) { int i = Math.min(n, getCount()); ItemStack part = copyWithCount(i); shrink(i); return part; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components); }
    public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack c = copy(); c.count = n; return c; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked") public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> op) { return set(type, op.apply(getOrDefault(type, fallback))); }
    public Rarity getRarity() { return getOrDefault(DataComponents.RARITY, Rarity.COMMON); }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && !has(DataComponents.UNBREAKABLE) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Damage applies unreduced; Minecraft first lets enchantments such as Unbreaking lower the
        // amount.
        if (entity.level().isClientSide || !isDamageableItem() || amount <= 0 || entity instanceof Player p && p.hasInfiniteMaterials()) return;
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) shrink(1); // the break sound and particles are not kept
    }
    // the stack's modifiers as NeoForge's ItemAttributeModifierEvent leaves them
    public ItemAttributeModifiers getAttributeModifiers() { return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY))).build(); }
    /**
     * Enchantment modifiers are left out, unlike Minecraft's version.
     */
    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) { if (!isEmpty()) getAttributeModifiers().forEach(slot, action); }
    public boolean canPerformAction(ItemAbility ability) { return getItem().canPerformAction(this, ability); }
    public float getDestroySpeed(BlockState state) { Tool tool = get(DataComponents.TOOL); return tool == null ? 1.0F : tool.getMiningSpeed(state); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }
    /**
     * No item-used statistic is awarded on a reported hit, unlike Minecraft.
     */
    public boolean hurtEnemy(LivingEntity target, Player attacker) { return getItem().hurtEnemy(this, target, attacker); }
    public void postHurtEnemy(LivingEntity target, Player attacker) { getItem().postHurtEnemy(this, target, attacker); }
    public boolean isBarVisible() { return getItem().isBarVisible(this); }
    public int getBarWidth() { return getItem().getBarWidth(this); }
    public int getBarColor() { return getItem().getBarColor(this); }
    /**
     * Custom-name and item-name components are ignored; Minecraft returns either one before the
     * item's own name.
     */
    public Component getHoverName() { return getItem().getName(this); }
    /**
     * Only the styled name, the item's lines and the event's changes; Minecraft also adds
     * component lines such as enchantments and attribute modifiers, and durability and the item id
     * in advanced mode.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(Component.empty().append(getHoverName()).withStyle(getRarity().getStyleModifier())));
        getItem().appendHoverText(this, context, lines, flag);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    // saved as id, count and the persistent components that differ from the item's ("!" marks a removed one)
    @SuppressWarnings({"unchecked", "rawtypes"}) public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = new CompoundTag(), patch = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        Set<DataComponentType<?>> types = new HashSet<>(components.keySet()); types.addAll(item.components.keySet());
        for (DataComponentType type : types) {
            Object value = components.get(type);
            if (Objects.equals(value, item.components.get(type)) || type.codec() == null) continue;
            String key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString();
            patch.put(value == null ? "!" + key : key, value == null ? new CompoundTag() : (Tag) type.codec().encodeStart(NbtOps.INSTANCE, value).getOrThrow());
        }
        if (!patch.isEmpty()) tag.put("components", patch);
        return tag;
    }
    @SuppressWarnings({"unchecked", "rawtypes"}) public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = tag.contains("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))) : null;
        if (item == null) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
        CompoundTag patch = tag.getCompound("components");
        for (String key : patch.getAllKeys()) {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key.replace("!", "")));
            // Bad component data throws here, where Minecraft's parse logs the error and gives an
            // empty stack.
            if (type == null || type.codec() == null) continue;
            if (key.startsWith("!")) stack.components.remove(type);
            else stack.components.put(type, type.codec().parse(NbtOps.INSTANCE, patch.get(key)).getOrThrow());
        }
        return stack;
    }
    @Override public String toString() { return getCount() + " " + getItem(); }
}
