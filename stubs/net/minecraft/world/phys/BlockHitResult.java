// Stand-in for Minecraft's BlockHitResult: only what Iso's Weaponary calls.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public class BlockHitResult extends HitResult {
  private final boolean miss; private final Direction direction; private final BlockPos pos;
  /**
   * The inside flag is dropped; the game's result keeps it for isInside.
   */
  public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos); }
  private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos) { super(location); this.miss = miss; this.direction = direction; this.pos = pos; }
  public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos); }
  public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
  public Direction getDirection() { return direction; }
  public BlockPos getBlockPos() { return pos; }
}
