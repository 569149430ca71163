/*
 * A block that carries a RoyalNestEntity and ticks it only on the server. Each placed nest gets
 * its own entity from newBlockEntity. getTicker hands back RoyalNestEntity's static tick only when
 * the game asks about the nest's registered entity type.
 */
package com.gartevel.isosweaponary.block;

import com.gartevel.isosweaponary.registry.HiveContent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class RoyalNestBlock extends Block implements EntityBlock {
    public RoyalNestBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos position, BlockState state) {
        return new RoyalNestEntity(position, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null on the client, or for any other block entity type, means no ticker there.
        // The double cast relies on the type having just been matched against
        // HiveContent.NEST_ENTITY.
        return level.isClientSide || type != HiveContent.NEST_ENTITY.get() ? null
                : (BlockEntityTicker<T>) (BlockEntityTicker<RoyalNestEntity>) RoyalNestEntity::tick;
    }
}
