// Stand-in for NeoForge's RegisterClientExtensionsEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.extensions.common;

public class RegisterClientExtensionsEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public void registerFluidType(IClientFluidTypeExtensions extensions, net.neoforged.neoforge.fluids.FluidType... types) { for (var t : types) IClientFluidTypeExtensions.REGISTERED.put(t, extensions); }
}
