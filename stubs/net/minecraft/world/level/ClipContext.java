// Stand-in for Minecraft's ClipContext: only what Iso's Weaponary calls.
package net.minecraft.world.level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.*;

public class ClipContext {
  private final Vec3 from, to; private final Block block; private final Fluid fluid;
  /**
   * The entity is ignored; Minecraft builds the collision context from it, while shapes here
   * always use an empty one.
   */
  public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; this.block = block; this.fluid = fluid; }
  public Vec3 getFrom() { return from; }
  public Vec3 getTo() { return to; }
  public VoxelShape getBlockShape(BlockState s, BlockGetter level, BlockPos pos) {
    VoxelShape shape = block == Block.COLLIDER ? s.getCollisionShape(level, pos) : s.getShape(level, pos);
    return fluid == Fluid.ANY && !s.getFluidState().isEmpty() ? Shapes.or(shape, Shapes.block()) : shape;
  }
  public enum Block { COLLIDER, OUTLINE }
  public enum Fluid { NONE, ANY }
}
