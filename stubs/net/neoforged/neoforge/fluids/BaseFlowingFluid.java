// Stand-in for NeoForge's BaseFlowingFluid: only what Iso's Weaponary calls.
package net.neoforged.neoforge.fluids;
import java.util.function.Supplier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

public abstract class BaseFlowingFluid extends FlowingFluid {
  private final Properties p;
  protected BaseFlowingFluid(Properties properties) { p = properties; }
  @Override public FluidType getFluidType() { return p.type.get(); }
  public Fluid getSource() { return p.still.get(); }
  public Item getBucket() { return p.bucket == null ? Items.AIR : p.bucket.get(); }
  /**
   * Unlike NeoForge, which sets the block's LiquidBlock.LEVEL from the fluid state, this stub
   * always gives the block's default state.
   */
  @Override protected BlockState createLegacyBlock(FluidState state) { return p.block == null ? Blocks.AIR.defaultBlockState() : p.block.get().defaultBlockState(); }
  public static class Flowing extends BaseFlowingFluid { public Flowing(Properties properties) { super(properties); } }
  public static class Source extends BaseFlowingFluid {
    public Source(Properties properties) { super(properties); }
    @Override public boolean isSource(FluidState state) { return true; }
  }
  public static class Properties {
    private final Supplier<? extends FluidType> type; private final Supplier<? extends Fluid> still, flowing;
    private Supplier<? extends LiquidBlock> block; private Supplier<? extends Item> bucket;
    public Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) { this.type = type; this.still = still; this.flowing = flowing; }
    public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
    public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
    // Fluids do not spread here: nothing reads the flow settings.
    public Properties tickRate(int v) { return this; }
    public Properties slopeFindDistance(int v) { return this; }
    public Properties levelDecreasePerBlock(int v) { return this; }
  }
}
