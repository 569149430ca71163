// Stand-in for NeoForge's RegisterColorHandlersEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;

public abstract class RegisterColorHandlersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public static class Item extends RegisterColorHandlersEvent {
        public void register(net.minecraft.client.color.item.ItemColors.ItemColor color, net.minecraft.world.level.ItemLike... items) { net.minecraft.client.Minecraft.getInstance().getItemColors().register(color, items); }
    }
}
