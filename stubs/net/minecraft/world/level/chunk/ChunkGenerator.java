// Stand-in for Minecraft's ChunkGenerator: only what Iso's Weaponary calls.
package net.minecraft.world.level.chunk;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.*;

public class ChunkGenerator { // generates nothing: it reads the level's blocks
  private final LevelReader level;
  public ChunkGenerator(LevelReader level) { this.level = level; }
  /**
   * randomState is ignored, and the game's generators compute this height themselves instead of
   * reading the level's heightmap.
   */
  public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState randomState) { return level.getHeight(type, x, z); }
  public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor height, RandomState randomState) {
    int min = height.getMinBuildHeight(); BlockState[] column = new BlockState[height.getMaxBuildHeight() - min];
    for (int i = 0; i < column.length; i++) column[i] = level.getBlockState(new BlockPos(x, min + i, z));
    return new NoiseColumn(min, column);
  }
}
