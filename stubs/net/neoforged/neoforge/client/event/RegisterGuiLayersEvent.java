// Stand-in for NeoForge's RegisterGuiLayersEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;

public class RegisterGuiLayersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public void registerAboveAll(net.minecraft.resources.ResourceLocation id, net.minecraft.client.gui.Gui.Layer layer) { net.minecraft.client.Minecraft.getInstance().gui.layers.add(java.util.Map.entry(id, layer)); }
}
