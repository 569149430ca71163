/*
 * Server level tick handler that runs every 200 game ticks in clear daytime, on non-peaceful
 * difficulty and with mob spawning enabled. It finds beehive and bee nest points of interest
 * within 48 blocks of each non-spectator player and rolls for a queen spawn at each. Each hive
 * rolls at most once per in-game day, tracked in its block entity's persistent data. A roll
 * succeeds 2% of the time, and only when no queen is within 64 blocks; a spawn then blocks that
 * hive for 7 days. spawnAtHive does the placement.
 */
package com.gartevel.isosweaponary.entity;

import com.gartevel.isosweaponary.registry.ArsenalEntities;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "isosweaponary")
public final class QueenBeeSpawning {
    @SubscribeEvent
    public static void tick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level) || level.getGameTime() % 200 != 0
                || !level.isDay() || level.isRaining() || level.getDifficulty() == Difficulty.PEACEFUL
                || !level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) return;
        // Shared across players, so a hive in range of several players is checked once per pass.
        HashSet<BlockPos> checked = new HashSet<>();
        for (ServerPlayer player : level.players()) {
            if (player.isSpectator()) continue;
            level.getPoiManager().getInRange(holder -> holder.is(PoiTypes.BEEHIVE) || holder.is(PoiTypes.BEE_NEST),
                            player.blockPosition(), 48, PoiManager.Occupancy.ANY)
                    .forEach(poi -> { if (checked.add(poi.getPos()) && level.hasChunkAt(poi.getPos())) checkHive(level, poi.getPos()); });
        }
    }

    private static void checkHive(ServerLevel level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof BeehiveBlockEntity hive)) return;
        CompoundTag data = hive.getPersistentData();
        // Day index from day time at 24000 ticks per day; day time 50000 gives day 2.
        long day = level.getDayTime() / 24000L;
        if (data.contains("QueenCheckedDay") && data.getLong("QueenCheckedDay") >= day) return;
        // The day is recorded before the roll, so a failed roll still uses up that day's check;
        // setChanged marks the block entity to be saved.
        data.putLong("QueenCheckedDay", day); hive.setChanged();
        // A missing QueenNextDay reads as 0, so a new hive has no wait.
        if (data.getLong("QueenNextDay") > day || level.random.nextFloat() >= 0.02F) return;
        if (!level.getEntitiesOfClass(QueenBee.class, new AABB(pos).inflate(64.0)).isEmpty()) return;
        // The 7-day wait is set only after a spawn succeeds, so a spawn on day 10 blocks that hive
        // until day 17.
        if (spawnAtHive(level, pos) != null) { data.putLong("QueenNextDay", day + 7); hive.setChanged(); }
    }

    public static QueenBee spawnAtHive(ServerLevel level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof BeehiveBlockEntity)) return null;
        QueenBee queen = ArsenalEntities.QUEEN_BEE.get().create(level); if (queen == null) return null;
        Direction facing = level.getBlockState(pos).getValue(BeehiveBlock.FACING);
        // The spawn point is two blocks out from the hive's facing side and one block up.
        BlockPos spawn = pos.relative(facing, 2).above();
        queen.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        queen.setHome(pos);
        // The entity is added only if it fits without collision and lies inside the world border;
        // any failure returns null.
        return level.noCollision(queen) && level.getWorldBorder().isWithinBounds(queen.getBoundingBox())
                && level.addFreshEntity(queen) ? queen : null;
    }
}
