// Stand-in for NeoForge's ItemTooltipEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.event.entity.player;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public class ItemTooltipEvent extends PlayerEvent {
    private final ItemStack itemStack; private final List<Component> toolTip;
    /**
     * Drops flags and context; NeoForge's event returns both through getters.
     */
    public ItemTooltipEvent(ItemStack itemStack, Player player, List<Component> list, TooltipFlag flags, Item.TooltipContext context) { super(player); this.itemStack = itemStack; this.toolTip = list; }
    public ItemStack getItemStack() { return itemStack; }
    public List<Component> getToolTip() { return toolTip; }
}
