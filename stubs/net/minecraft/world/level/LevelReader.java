// Stand-in for Minecraft's LevelReader: only what Iso's Weaponary calls.
package net.minecraft.world.level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
  // One above the highest block the heightmap type counts, or the bottom of the world.
  default int getHeight(Heightmap.Types type, int x, int z) {
    for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
    return getMinBuildHeight();
  }
  default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
}
