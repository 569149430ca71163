// Stand-in for Minecraft's Block: only what Iso's Weaponary calls.
package net.minecraft.world.level.block;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour {
  private BlockState defaultState = new BlockState(this, Map.of());
  public Block(Properties properties) { super(properties); }
  public final BlockState defaultBlockState() { return defaultState; }
  protected final void registerDefaultState(BlockState state) { defaultState = state; }
  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
  public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; } // breaking particles are not drawn here
}
