/*
 * Block entity that runs a queen-hatching countdown. beginHatching arms a 40-tick timer, and the
 * static tick method counts it down while sprinkling honey particles, then spawns a QueenBee above
 * the nest at zero. The timer is saved to NBT, so a hatch in progress survives a reload. Both
 * starting and finishing refuse on Peaceful or when a QueenBee is within 48 blocks. If no spawn
 * height is free, the cocoon is put back above the nest when that spot is empty.
 */
package com.gartevel.isosweaponary.block;

import com.gartevel.isosweaponary.entity.QueenBee;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.HiveContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class RoyalNestEntity extends BlockEntity {
    /**
     * Ticks left until the queen spawns; zero means no hatch is running.
     */
    private int hatchTicks;

    public RoyalNestEntity(BlockPos position, BlockState state) {
        super(HiveContent.NEST_ENTITY.get(), position, state);
    }

    /**
     * Returns false without changing anything on the client, while a countdown is already running,
     * on Peaceful, or when any QueenBee is inside the nest's block box grown by 48 blocks on every
     * side.
     */
    public boolean beginHatching() {
        if (!(level instanceof ServerLevel server) || hatchTicks > 0
                || server.getDifficulty() == Difficulty.PEACEFUL
                || !server.getEntitiesOfClass(QueenBee.class, new AABB(worldPosition).inflate(48)).isEmpty()) {
            return false;
        }
        hatchTicks = 40;
        // Marks the block entity dirty so the new countdown gets saved.
        setChanged();
        server.playSound(null, worldPosition, SoundEvents.BEEHIVE_EXIT, SoundSource.BLOCKS, 1, 0.5f);
        return true;
    }

    public int hatchTicks() {
        return hatchTicks;
    }

    public static void tick(Level level, BlockPos position, BlockState state, RoyalNestEntity nest) {
        if (!(level instanceof ServerLevel server) || nest.hatchTicks <= 0) return;
        nest.hatchTicks--;
        nest.setChanged();
        // After the decrement, hatchTicks runs from 39 down to 0, so a burst fires at 35, 30, 25,
        // 20, 15, 10, 5 and 0: eight bursts per hatch.
        if (nest.hatchTicks % 5 == 0) {
            server.sendParticles(ParticleTypes.FALLING_HONEY,
                    position.getX() + 0.5, position.getY() + 1.4, position.getZ() + 0.5,
                    6, 0.45, 0.35, 0.45, 0.015);
        }
        if (nest.hatchTicks != 0) return;
        // The conditions are checked again because difficulty or nearby queens may have changed
        // during the countdown. Returning here leaves the timer at zero, so no queen appears and
        // the nest goes idle.
        if (server.getDifficulty() == Difficulty.PEACEFUL
                || !server.getEntitiesOfClass(QueenBee.class, new AABB(position).inflate(48)).isEmpty()) {
            return;
        }

        QueenBee queen = ArsenalEntities.QUEEN_BEE.get().create(server);
        if (queen == null) return;
        // Tries heights 2 to 5 above the nest and spawns at the lowest one where the queen's
        // bounding box collides with nothing.
        for (int height = 2; height <= 5; height++) {
            queen.moveTo(position.getX() + 0.5, position.getY() + height, position.getZ() + 0.5, 0, 0);
            if (server.noCollision(queen)) {
                queen.setHome(position);
                server.addFreshEntity(queen);
                server.playSound(null, position, SoundEvents.BEE_LOOP_AGGRESSIVE, SoundSource.HOSTILE, 1, 0.5f);
                return;
            }
        }
        // No free space for the queen: put the cocoon back so hatching can be retried.
        if (server.isEmptyBlock(position.above())) {
            server.setBlockAndUpdate(position.above(), HiveContent.QUEEN_COCOON.get().defaultBlockState());
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("HatchTicks", hatchTicks);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        hatchTicks = tag.getInt("HatchTicks");
    }
}
