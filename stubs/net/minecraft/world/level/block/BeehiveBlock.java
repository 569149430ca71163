// Stand-in for Minecraft's BeehiveBlock: only what Iso's Weaponary calls.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BeehiveBlock extends Block implements EntityBlock {
  public static final Property<Direction> FACING = new Property<>("facing", Direction.class);
  /**
   * Only facing is kept; Minecraft adds a honey level and a server-side ticker.
   */
  public BeehiveBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH)); }
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BeehiveBlockEntity(pos, state); }
}
