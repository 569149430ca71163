// Stand-in for NeoForge's IClientFluidTypeExtensions: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.extensions.common;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    java.util.Map<FluidType, IClientFluidTypeExtensions> REGISTERED = new java.util.HashMap<>(); // from RegisterClientExtensionsEvent
    static IClientFluidTypeExtensions of(FluidType type) { return REGISTERED.getOrDefault(type, new IClientFluidTypeExtensions() { }); }
    static IClientFluidTypeExtensions of(net.minecraft.world.level.material.Fluid fluid) { return of(fluid.getFluidType()); }
    default int getTintColor() { return 0xFFFFFFFF; }
    default ResourceLocation getStillTexture() { return null; }
    default ResourceLocation getFlowingTexture() { return null; }
}
