// Stand-in for Minecraft's Fluid (with NeoForge's getFluidType): only what Iso's Weaponary calls.
package net.minecraft.world.level.material;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
  public abstract FluidType getFluidType();
  public FluidState defaultFluidState() { return new FluidState(this); }
  public boolean isSource(FluidState state) { return false; }
  protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
}
