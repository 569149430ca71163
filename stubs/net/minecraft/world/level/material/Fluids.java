// Stand-in for Minecraft's Fluids (with NeoForge's fluid types of the vanilla fluids): only what Iso's Weaponary calls.
package net.minecraft.world.level.material;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluids {
  private static final FluidType EMPTY_TYPE = new FluidType(FluidType.Properties.create()), WATER_TYPE = new FluidType(FluidType.Properties.create().canDrown(true));
  public static final Fluid EMPTY = Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace("empty"), new Fluid() {
    @Override public FluidType getFluidType() { return EMPTY_TYPE; }
  });
  /**
   * Only water's source exists: no flowing water, and every water state is a source, unlike the
   * game's.
   */
  public static final FlowingFluid WATER = new FlowingFluid() {
    @Override public FluidType getFluidType() { return WATER_TYPE; }
    @Override public boolean isSource(FluidState state) { return true; }
    @Override protected BlockState createLegacyBlock(FluidState state) { return Blocks.WATER.defaultBlockState(); }
  };
  static { Registry.registerForHolder(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace("water"), WATER).tags.add(FluidTags.WATER); }
}
