// Stand-in for Minecraft's Heightmap: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen;
import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
  public enum Types {
    OCEAN_FLOOR_WG(BlockState::isSolid);
    private final Predicate<BlockState> opaque;
    Types(Predicate<BlockState> opaque) { this.opaque = opaque; }
    public Predicate<BlockState> isOpaque() { return opaque; }
  }
}
