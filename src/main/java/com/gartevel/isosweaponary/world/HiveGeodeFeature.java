/*
 * Places a buried ellipsoidal hive cavity. place only accepts a spot deep under the ocean-floor
 * surface, where no block to be replaced is fluid, holds a block entity or is unbreakable, and
 * then calls carve. carve builds the shell, the lining, an air chamber over a honey pool, a side
 * tunnel and the nest, writing only inside a clip box.
 */
package com.gartevel.isosweaponary.world;

import com.gartevel.isosweaponary.block.QueenCocoonBlock;
import com.gartevel.isosweaponary.block.RoyalNestBlock;
import com.gartevel.isosweaponary.registry.HiveContent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public final class HiveGeodeFeature extends Feature<NoneFeatureConfiguration> {
    public HiveGeodeFeature() { super(NoneFeatureConfiguration.CODEC); }

    @Override public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos center = context.origin();
        // Keeps the 17-block-tall body, offsets -8 to +8, strictly inside the build height.
        if (center.getY() - 8 <= level.getMinBuildHeight() || center.getY() + 9 >= level.getMaxBuildHeight()) return false;
        // Samples a 5 by 5 grid, 7 blocks apart, across the footprint; any sample whose
        // ocean-floor surface is below center+12 aborts, so the cavity stays covered.
        for (int dx = -14; dx <= 14; dx += 7) for (int dz = -14; dz <= 14; dz += 7) if (level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, center.getX()+dx, center.getZ()+dz) < center.getY()+12) return false;
        for (int x = -14; x <= 14; x++) for (int y = -8; y <= 8; y++) for (int z = -14; z <= 14; z++) {
            // Checks the same cells carve writes, the ellipsoid plus the tunnel box; one bad block
            // rejects the placement before anything changes.
            if (shape(x,y,z) <= 1.0 || (z >= 9 && z <= 14 && x >= -1 && x <= 1 && y >= -2 && y <= 0)) {
                BlockPos pos = center.offset(x,y,z); BlockState state = level.getBlockState(pos);
                if (!state.getFluidState().isEmpty() || state.hasBlockEntity() || state.getDestroySpeed(level,pos) < 0.0F) return false;
            }
        }
        carve(level, center);
        return true;
    }

    /**
     * Normalized ellipsoid distance with semi-axes 14 on x, 8 on y and 13 on z; values up to 1.0
     * are inside, e.g. (14,0,0) gives 1.0 but (0,0,14) gives 196/169, about 1.16.
     */
    private static double shape(int x, int y, int z) { return (x*x)/196.0 + (y*y)/64.0 + (z*z)/169.0; }
    public static void carve(WorldGenLevel level, BlockPos center) { carve(level, center, BoundingBox.infinite()); }
    public static void carve(WorldGenLevel level, BlockPos center, BoundingBox clip) {
        for (int x = -14; x <= 14; x++) for (int y = -8; y <= 8; y++) for (int z = -14; z <= 14; z++) {
            double distance = shape(x,y,z); if (distance > 1.0) continue;
            BlockPos pos = center.offset(x,y,z);
            // Above 0.88 is the stone shell; anything closer starts as honeycomb, which stays as
            // the solid floor below y -4.
            Block block = distance > 0.88 ? Blocks.STONE : Blocks.HONEYCOMB_BLOCK;
            if (distance < 0.7 && y >= -4) {
                boolean island = x*x+z*z <= 9 || (x-6)*(x-6)+(z-3)*(z-3) <= 4 || (x+6)*(x+6)+(z+4)*(z+4) <= 4 || (x-3)*(x-3)+(z+7)*(z+7) <= 4;
                // Floor layer: honey pool except four honeycomb discs; the row above holds a
                // radius-2 pad that supports the nest.
                if (y == -4) block = island ? Blocks.HONEYCOMB_BLOCK : HiveContent.HONEY_LIQUID.get();
                else if (y == -3 && x*x+z*z <= 4) block = Blocks.HONEYCOMB_BLOCK;
                else block = Blocks.CAVE_AIR;
            }
            // Hash picks about one in 43 lining cells in the upper half for light.
            if (distance >= 0.7 && distance < 0.88 && y >= 1 && Math.floorMod(x*31+z*17+y,43) == 0) block = Blocks.SHROOMLIGHT;
            if (clip.isInside(pos)) level.setBlock(pos, block.defaultBlockState(), 2);
        }
        // Runs after the shell loop so the tunnel cuts through stone and honeycomb toward +z.
        for (int z = 9; z <= 14; z++) for (int x = -1; x <= 1; x++) for (int y = -2; y <= 0; y++) if (clip.isInside(center.offset(x,y,z))) level.setBlock(center.offset(x,y,z), Blocks.CAVE_AIR.defaultBlockState(), 2);
        BlockPos nest = center.offset(0,-2,0);
        if (clip.isInside(nest)) level.setBlock(nest, HiveContent.ROYAL_NEST.get().defaultBlockState(), 2);
        if (clip.isInside(nest.above())) level.setBlock(nest.above(), HiveContent.QUEEN_COCOON.get().defaultBlockState(), 2);
    }
}
