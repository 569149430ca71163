// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.event;
import java.util.Collection;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Posted on the mod buses while a tab builds its contents; what listeners accept is added to the tab's entries.
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final CreativeModeTab tab; private final Collection<ItemStack> entries;
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, Collection<ItemStack> entries) { this.tab = tab; this.entries = entries; }
    public CreativeModeTab getTab() { return tab; }
    public void accept(ItemLike item) { entries.add(new ItemStack(item)); }
}
