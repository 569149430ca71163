// Stand-in for NeoForge's RenderTooltipEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

public abstract class RenderTooltipEvent extends Event {
    public static class GatherComponents extends Event implements ICancellableEvent {
        private final ItemStack stack; private final List<Either<FormattedText, TooltipComponent>> elements;
        /**
         * Drops the screen size and maxWidth, which NeoForge keeps for its getters and
         * setMaxWidth.
         */
        public GatherComponents(ItemStack stack, int screenWidth, int screenHeight, List<Either<FormattedText, TooltipComponent>> elements, int maxWidth) { this.stack = stack; this.elements = elements; }
        public ItemStack getItemStack() { return stack; }
        public List<Either<FormattedText, TooltipComponent>> getTooltipElements() { return elements; }
    }
}
