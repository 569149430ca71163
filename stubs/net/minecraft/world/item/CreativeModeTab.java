// Stand-in for Minecraft's CreativeModeTab: only what Iso's Weaponary calls.
package net.minecraft.world.item;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Fills a tab from its generator, then from the contents event.
 */
public class CreativeModeTab {
    private final Component displayName; private final Supplier<ItemStack> iconGenerator; private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private ItemStack icon;
    CreativeModeTab(Builder b) { displayName = b.title; iconGenerator = b.icon; generator = b.items; }
    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return displayName; }
    public Collection<ItemStack> getDisplayItems() { return displayItems; }
    // the tab's own generator, then NeoForge's BuildCreativeModeTabContentsEvent to every mod
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Every stack is kept, whatever its count or visibility; Minecraft throws on a count other
        // than one or on a repeated stack.
        generator.accept(parameters, (stack, visibility) -> displayItems.add(stack));
        ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(this, displayItems));
    }
    public record ItemDisplayParameters(boolean hasPermissions) {}
    public enum TabVisibility { PARENT_AND_SEARCH_TABS }
    @FunctionalInterface public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    @FunctionalInterface public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);
        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void accept(ItemLike item, TabVisibility visibility) { accept(new ItemStack(item), visibility); }
        default void accept(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
    }
    public static class Builder {
        private Component title = Component.empty(); private Supplier<ItemStack> icon = () -> ItemStack.EMPTY; private DisplayItemsGenerator items = (p, o) -> {};
        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator items) { this.items = items; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
