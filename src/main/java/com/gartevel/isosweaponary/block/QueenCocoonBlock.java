/*
 * Decorative block with a stacked outline shape. When a player breaks it on the server, it asks a
 * RoyalNestEntity directly beneath it to start hatching.
 */
package com.gartevel.isosweaponary.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class QueenCocoonBlock extends Block {
    /**
     * Four stacked boxes in 1/16-block units: a base up to y 3, a wide body from y 3 to 11, a
     * narrower cap up to 14, and a small tip reaching the block's full height.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            box(4, 0, 4, 12, 3, 12),
            box(2, 3, 2, 14, 11, 14),
            box(4, 11, 4, 12, 14, 12),
            box(6, 14, 6, 10, 16, 10));

    public QueenCocoonBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Hatching is only requested on the server and only when the nest sits in the block
        // directly below; beginHatching's own checks decide whether anything starts.
        if (!level.isClientSide && level.getBlockEntity(pos.below()) instanceof RoyalNestEntity nest) {
            nest.beginHatching();
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
