// Stand-in for Minecraft's BlockHitResult: only what Iso's Weaponary calls.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public class BlockHitResult extends HitResult {
  private final boolean miss;
  public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location); }
  private BlockHitResult(boolean miss, Vec3 location) { super(location); this.miss = miss; }
  public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location); }
  public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
