/*
 * Exercises the queen bee boss, its guards, how it spawns beside beehives and hatches from a royal
 * nest, the hive geode feature and structure, the honey fluid and bucket, and the dungeon loot
 * modifiers. Each test opens a GameRun in try-with-resources, places blocks or spawns entities in
 * its level, advances ticks and asserts on entities, blocks, saved tags and data files. The helper
 * until polls once per tick, check lines the game clock up with the 200-tick spawn check and seeds
 * the level's random for a chosen roll, and hive places a hive facing east. HIVE and NEST are
 * shared positions that keep tests and expected coordinates in step.
 */
package com.gartevel.isosweaponary;

import static org.junit.jupiter.api.Assertions.*;

import com.gartevel.isolibraries.registry.SharedEffects;
import com.gartevel.isosweaponary.block.HoneyLiquidBlock;
import com.gartevel.isosweaponary.block.RoyalNestEntity;
import com.gartevel.isosweaponary.entity.*;
import com.gartevel.isosweaponary.registry.*;
import com.gartevel.isosweaponary.world.HiveStructure;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.fluids.FluidType;
import org.junit.jupiter.api.Test;

class HiveTest {
    /**
     * With the hive at HIVE facing east, the queen is expected two blocks out on that side and one
     * up, at 7.5 65 0.5; NEST is where royal nests and honey go.
     */
    private static final BlockPos HIVE = new BlockPos(5, 64, 0), NEST = new BlockPos(3, 64, 3);

    /** Ticks until done holds; returns the ticks it took. */
    private static int until(GameRun run, BooleanSupplier done, int max) {
        // One tick runs before each test of done, so the result counts ticks from the call and is
        // at least 1; a condition already true on entry still costs a tick.
        for (int t = 1; t <= max; t++) { run.ticks(1); if (done.getAsBoolean()) return t; }
        // fail always throws, so this return never completes; its generic return type just lets it
        // stand in an int method.
        return fail("not within " + max + " ticks");
    }

    private static ServerBossEvent boss(QueenBee queen) throws ReflectiveOperationException {
        // Reads the private field named boss by reflection, so renaming that field makes
        // getDeclaredField throw NoSuchFieldException here.
        Field f = QueenBee.class.getDeclaredField("boss"); f.setAccessible(true); return (ServerBossEvent) f.get(queen);
    }


    /**
     * Seeding after create makes every draw repeat for a given seed, which fixes geode layouts,
     * structure placement and loot rolls.
     */
    private static RandomSource seeded(long seed) { RandomSource random = RandomSource.create(); random.setSeed(seed); return random; }
    /**
     * get(0) throws when no queen exists, so callers also use it as a check that one was spawned.
     */
    private static QueenBee queen(GameRun run) { return run.all(QueenBee.class).get(0); }

    /**
     * Flag 3 is the usual Level.setBlock mix of a neighbour update and a client update.
     */
    private static void put(GameRun run, BlockPos pos, Block block) { run.level.setBlock(pos, block.defaultBlockState(), 3); }

    @Test
    void J18_queenBeeFightsPlayers() throws Exception {
        try (GameRun run = new GameRun()) {
            QueenBee queen = run.spawn(ArsenalEntities.QUEEN_BEE.get(), 0.5, 66, 8.5);
            ServerBossEvent boss = boss(queen);
            // The boss bar holds exactly the player as soon as the queen spawns, before any tick.
            assertEquals(Set.of(run.player), Set.copyOf(boss.getPlayers()));
            until(run, () -> queen.attackPhase() == 1, 200);
            assertSame(run.player, queen.getTarget());
            // Phase 2 is expected exactly 20 ticks after phase 1 begins, since until counts from
            // the tick after phase 1 was seen.
            assertEquals(20, until(run, () -> queen.attackPhase() == 2, 40));
            until(run, () -> run.player.getHealth() < 20, 12);
            // Health drops from 20 to 14 within 12 ticks of phase 2, a single 6-point hit that
            // also poisons.
            assertEquals(14, run.player.getHealth(), 1e-4);
            assertTrue(run.player.hasEffect(MobEffects.POISON));
            until(run, () -> queen.attackPhase() == 3, 200);
            until(run, () -> !run.all(QueenGuardBee.class).isEmpty(), 25);
            List<QueenGuardBee> guards = run.all(QueenGuardBee.class);
            assertEquals(2, guards.size());
            // One more tick lets the new guards link to the queen and take her target.
            run.ticks(1);
            for (QueenGuardBee g : guards) { assertEquals(queen.getUUID(), g.queen()); assertSame(run.player, g.getTarget()); }
            queen.hurt(queen.damageSources().playerAttack(run.player), 50);
            run.ticks(1);
            // The queen's 200 maximum health less 50 leaves 150, so the bar shows 150 / 200 =
            // 0.75.
            assertEquals(0.75F, boss.getProgress(), 1e-4);
            queen.discard();
            run.ticks(1);
            // Discarding the queen empties the bar's player list and removes her guards within one
            // tick.
            assertTrue(boss.getPlayers().isEmpty());
            assertTrue(run.all(QueenGuardBee.class).isEmpty());
        }
    }

    @Test
    void queenCirclesHomeWithoutPlayerWithin14AndIdlesWhenStunnedOrPeaceful() {
        try (GameRun run = new GameRun()) {
            // The queen starts 16 blocks out along z from the player, beyond the 14 the test name
            // gives.
            QueenBee queen = run.spawn(ArsenalEntities.QUEEN_BEE.get(), 0.5, 66, 16.5);
            queen.setHome(new BlockPos(6, 64, 22));
            run.ticks(300);
            assertNull(queen.getTarget());
            // The home is block 6 64 22; the queen must settle within 3.5 of its centre raised to
            // y 66.5.
            assertTrue(queen.position().distanceTo(new Vec3(6.5, 66.5, 22.5)) < 3.5, "near home: " + queen.position());
            queen.moveTo(0.5, 66, 8.5, 0, 0);
            queen.addEffect(new MobEffectInstance(SharedEffects.STUN, 40, 0));
            // A 40-tick stun: after 30 ticks there is still no target, and one must come within
            // the next 30, once the stun has ended.
            run.ticks(30);
            assertNull(queen.getTarget());
            until(run, () -> queen.getTarget() == run.player, 30);
            run.server.setDifficulty(Difficulty.PEACEFUL, true);
            run.ticks(1);
            assertNull(queen.getTarget());
            assertEquals(0, queen.attackPhase());
            // Peaceful clears the target, resets the attack phase and stops all motion within one
            // tick.
            assertEquals(0, queen.getDeltaMovement().length());
        }
    }

    @Test
    void guardsAreFourAtMostAndVanishAfterAHitOr400Ticks() {
        try (GameRun run = new GameRun()) {
            QueenBee queen = run.spawn(ArsenalEntities.QUEEN_BEE.get(), 0.5, 66, 8.5);
            // Each call adds two guards until four exist; the third call adds none.
            assertEquals(2, queen.summonGuards());
            assertEquals(2, queen.summonGuards());
            assertEquals(0, queen.summonGuards());
            QueenGuardBee guard = run.all(QueenGuardBee.class).get(0);
            assertTrue(guard.doHurtTarget(run.player));
            run.ticks(1);
            // A guard that lands a hit is gone one tick later, leaving three.
            assertEquals(3, run.all(QueenGuardBee.class).size());
            // With three left there is room for only one more.
            assertEquals(1, queen.summonGuards());
            // Creative mode keeps the remaining guards from hitting the player, so only their
            // lifetime removes them.
            run.player.setGameMode(GameType.CREATIVE);
            run.ticks(400);
            // The three older guards were summoned one tick before the last, so after 400 ticks
            // only the newest remains, and it goes on the next tick.
            assertEquals(1, run.all(QueenGuardBee.class).size());
            run.ticks(1);
            assertTrue(run.all(QueenGuardBee.class).isEmpty());
        }
    }

    /** A beehive or bee nest facing east. */
    private static BeehiveBlockEntity hive(GameRun run, BlockPos pos, Block block) {
        // Facing east fixes the side the queen spawns on; the block entity is returned so tests
        // can read its persistent data.
        run.level.setBlock(pos, block.defaultBlockState().setValue(BeehiveBlock.FACING, Direction.EAST), 3);
        return (BeehiveBlockEntity) run.level.getBlockEntity(pos);
    }

    /** Runs to the next spawn check (every 200 ticks) with the level's random set for a lucky or an unlucky roll. */
    private static void check(GameRun run, boolean lucky) {
        // Finds the smallest seed whose first java.util.Random float falls below 0.02 exactly when
        // lucky is wanted, matching the 2% roll the spawn check is expected to make.
        long seed = 0;
        while (new Random(seed).nextFloat() < 0.02F != lucky) seed++;
        while ((run.level.getGameTime() + 1) % 200 != 0) run.ticks(1);
        // Seeded just before the checking tick so no other draw takes the planned roll first.
        run.level.random.setSeed(seed);
        // For example, at game time 150 the loop runs 49 ticks to 199, and this tick reaches 200,
        // the check.
        run.ticks(1);
    }

    /**
     * 1000 ticks into the given day, which counts as daytime; day 7 gives 169000.
     */
    private static void day(GameRun run, long day) { run.level.setDayTime(day * 24000 + 1000); }

    @Test
    void J19_queenSpawnsAtABeehiveOnALuckyDay() {
        try (GameRun run = new GameRun()) {
            hive(run, HIVE, Blocks.BEEHIVE);
            check(run, true);
            QueenBee queen = queen(run);
            // HIVE is 5 64 0 facing east, so the queen appears at 7.5 65 0.5.
            assertEquals(0, queen.position().distanceTo(new Vec3(7.5, 65, 0.5)), 1e-9);
            queen.discard();
            // After a spawn, lucky checks on each of the next six days spawn nothing; the seventh
            // day's spawns again.
            for (int d = 1; d < 7; d++) {
                day(run, d);
                check(run, true);
                assertTrue(run.all(QueenBee.class).isEmpty(), "day " + d);
            }
            day(run, 7);
            check(run, true);
            assertEquals(1, run.all(QueenBee.class).size());
        }
    }

    @Test
    void queenSpawningNeedsDayClearSkyMobSpawningAndOnlyOneCheckADay() {
        try (GameRun run = new GameRun()) {
            ServerLevel level = run.level;
            // The nest's persistent data stays empty whenever a blocked check runs, which is
            // asserted alongside the absence of a queen.
            CompoundTag data = hive(run, HIVE, Blocks.BEE_NEST).getPersistentData();
            GameRules.BooleanValue mobSpawning = level.getGameRules().getRule(GameRules.RULE_DOMOBSPAWNING);
            // Each entry blocks spawning alone: rain, night at 13000, peaceful difficulty, and the
            // mob-spawning rule off.
            List<Runnable> blocks = List.of(() -> level.setWeatherParameters(0, 100, true, false), () -> level.setDayTime(13000),
                    () -> run.server.setDifficulty(Difficulty.PEACEFUL, true), () -> mobSpawning.set(false, run.server));
            for (Runnable block : blocks) {
                block.run();
                check(run, true);
                assertTrue(run.all(QueenBee.class).isEmpty() && data.isEmpty());
                // Clear weather, day 0, normal difficulty and mob spawning are restored so the
                // next blocker is tested alone.
                level.setWeatherParameters(0, 0, false, false); day(run, 0);
                run.server.setDifficulty(Difficulty.NORMAL, true); mobSpawning.set(true, run.server);
            }
            CompoundTag far = hive(run, new BlockPos(60, 64, 0), Blocks.BEEHIVE).getPersistentData();
            // An unlucky roll spawns nothing and writes nothing to the far hive's data.
            check(run, false);
            assertTrue(run.all(QueenBee.class).isEmpty() && far.isEmpty());
            // A lucky roll later the same day still spawns nothing, since the day's check has
            // already run.
            check(run, true);
            assertTrue(run.all(QueenBee.class).isEmpty(), "checked once a day");
            day(run, 1);
            // Stone fills 7 65 0, the spot the queen would take.
            put(run, HIVE.offset(2, 1, 0), Blocks.STONE);
            check(run, true);
            assertTrue(run.all(QueenBee.class).isEmpty(), "no room");
            day(run, 2);
            run.level.removeBlock(HIVE.offset(2, 1, 0), false);
            // A queen about 60 blocks from HIVE counts as one within 64, so the lucky check leaves
            // the count at one.
            run.spawn(ArsenalEntities.QUEEN_BEE.get(), 0.5, 66, 60);
            check(run, true);
            assertEquals(1, run.all(QueenBee.class).size(), "one within 64");
        }
    }

    @Test
    void J20_brokenCocoonHatchesAQueenAboveTheRoyalNest() {
        try (GameRun run = new GameRun()) {
            put(run, NEST, HiveContent.ROYAL_NEST.get());
            put(run, NEST.above(), HiveContent.QUEEN_COCOON.get());
            // Breaking the cocoon above the nest starts a 40-tick hatch in the nest's block
            // entity.
            assertTrue(run.player.gameMode.destroyBlock(NEST.above()));
            RoyalNestEntity nest = (RoyalNestEntity) run.level.getBlockEntity(NEST);
            assertEquals(40, nest.hatchTicks());
            run.ticks(39);
            assertTrue(run.all(QueenBee.class).isEmpty());
            // Falling honey particles appear during the wait, before any queen.
            assertTrue(run.level.particles.stream().anyMatch(p -> p.options() == ParticleTypes.FALLING_HONEY));
            run.ticks(1);
            QueenBee queen = queen(run);
            // The queen hatches at the nest's centre two blocks up, 3.5 66 3.5.
            assertEquals(0, queen.position().distanceTo(new Vec3(3.5, 66, 3.5)), 1e-9);
            CompoundTag tag = new CompoundTag();
            queen.addAdditionalSaveData(tag);
            // The home is saved as the nest position packed into a long under QueenHome.
            assertEquals(NEST.asLong(), tag.getLong("QueenHome"));
        }
    }

    @Test
    void nestHatchesOnceNotInPeacefulNorBesideAQueenAndGivesTheCocoonBackWithoutRoom() {
        try (GameRun run = new GameRun()) {
            put(run, NEST, HiveContent.ROYAL_NEST.get());
            RoyalNestEntity nest = (RoyalNestEntity) run.level.getBlockEntity(NEST);
            run.server.setDifficulty(Difficulty.PEACEFUL, true);
            // Peaceful difficulty refuses to start a hatch.
            assertFalse(nest.beginHatching());
            run.server.setDifficulty(Difficulty.NORMAL, true);
            QueenBee other = run.spawn(ArsenalEntities.QUEEN_BEE.get(), 0.5, 66, 40);
            // A queen already nearby, here about 37 blocks away, also refuses it.
            assertFalse(nest.beginHatching());
            other.discard();
            run.ticks(1);
            // Stone from two to seven above the nest leaves no room for the queen, yet the hatch
            // still begins.
            for (int y = 2; y <= 7; y++) put(run, NEST.offset(0, y, 0), Blocks.STONE);
            assertTrue(nest.beginHatching());
            // A second call while hatching returns false: one hatch at a time.
            assertFalse(nest.beginHatching());
            run.ticks(40);
            assertTrue(run.all(QueenBee.class).isEmpty());
            // Without room, the cocoon goes back above the nest and no queen appears.
            assertSame(HiveContent.QUEEN_COCOON.get(), run.level.getBlockState(NEST.above()).getBlock());
        }
    }

    private static boolean placeGeode(GameRun run, BlockPos origin) {
        // Seed 1 keeps the carved layout the same between runs, so fixed offsets can be asserted.
        return HiveContent.HIVE_GEODE.get().place(new FeaturePlaceContext<>(Optional.empty(), run.level,
                new ChunkGenerator(run.level), seeded(1), origin, NoneFeatureConfiguration.INSTANCE));
    }

    private static Block at(GameRun run, BlockPos pos) { return run.level.getBlockState(pos).getBlock(); }

    @Test
    void J21_hiveIsCarvedByItsFeatureAndByItsStructurePieceInAChunk() {
        try (GameRun run = new GameRun()) {
            // Offsets below are measured from this centre at y 40.
            BlockPos c = new BlockPos(0, 40, 0);
            assertTrue(placeGeode(run, c));
            // Stone 14 blocks out lies beyond the carved shell.
            assertSame(Blocks.STONE, at(run, c.offset(14, 0, 0)));
            assertSame(Blocks.HONEYCOMB_BLOCK, at(run, c.offset(0, -6, 0)));
            assertSame(HiveContent.HONEY_LIQUID.get(), at(run, c.offset(8, -4, 0)));
            assertSame(Blocks.HONEYCOMB_BLOCK, at(run, c.offset(6, -4, 3)));
            assertSame(Blocks.CAVE_AIR, at(run, c));
            assertSame(Blocks.CAVE_AIR, at(run, c.offset(0, -1, 14)));
            // The royal nest sits two below the centre with its cocoon directly above it.
            assertSame(HiveContent.ROYAL_NEST.get(), at(run, c.offset(0, -2, 0)));
            assertSame(HiveContent.QUEEN_COCOON.get(), at(run, c.offset(0, -1, 0)));
            assertTrue(run.level.blocks.values().stream().anyMatch(s -> s.is(Blocks.SHROOMLIGHT)));

            // A stone floor at y 63 over x and z 90 to 118 covers chunk 6 6, whose blocks span 96
            // to 111.
            for (int x = 90; x <= 118; x++) for (int z = 90; z <= 118; z++) put(run, new BlockPos(x, 63, z), Blocks.STONE);
            ChunkGenerator generator = new ChunkGenerator(run.level);
            Structure hive = new HiveStructure(new Structure.StructureSettings());
            Structure.GenerationStub stub = hive.findValidGenerationPoint(new Structure.GenerationContext(
                    generator, new RandomState(), seeded(7), new ChunkPos(6, 6), run.level)).orElseThrow();
            BlockPos center = stub.position();
            // 104 is the middle of chunk 6, 96 + 8.
            assertEquals(104, center.getX());
            assertTrue(center.getY() >= -32 && center.getY() <= 32);
            StructurePiece piece = stub.getPiecesBuilder().build().pieces().get(0);
            CompoundTag tag = piece.createTag(StructurePieceSerializationContext.fromLevel(run.level));
            // Writing the piece to a tag and loading it back must keep its bounding box.
            StructurePiece loaded = HiveStructure.PIECE.value().load(StructurePieceSerializationContext.fromLevel(run.level), tag);
            assertEquals(piece.getBoundingBox(), loaded.getBoundingBox());
            // Post-processing is limited to chunk 6 6's column, x and z 96 to 111 over the full
            // height.
            loaded.postProcess(run.level, new StructureManager(), generator, seeded(1),
                    new BoundingBox(96, -64, 96, 111, 319, 111), new ChunkPos(6, 6), center);
            assertSame(HiveContent.ROYAL_NEST.get(), at(run, center.offset(0, -2, 0)));
            assertSame(Blocks.STONE, at(run, center.offset(0, 8, 0)));
            assertSame(Blocks.AIR, at(run, center.offset(-14, 0, 0)));
            // Chunk 20 20 covers x and z 320 to 335, where no floor was laid, and finds no
            // generation point.
            assertTrue(hive.findValidGenerationPoint(new Structure.GenerationContext(
                    generator, new RandomState(), seeded(7), new ChunkPos(20, 20), run.level)).isEmpty());

            // the data that places both in the game names what is registered
            String id = HiveStructure.TYPE.getId().toString();
            // The structure, structure set and configured feature files must name the ids actually
            // registered, or the game would not place them.
            assertEquals(id, data("worldgen/structure/hive_geode.json").get("type").getAsString());
            assertEquals(id, data("worldgen/structure_set/hive_geode.json").getAsJsonArray("structures").get(0).getAsJsonObject().get("structure").getAsString());
            assertEquals(HiveContent.HIVE_GEODE.getId().toString(), data("worldgen/configured_feature/hive_geode.json").get("type").getAsString());
        }
    }

    private static JsonObject data(String path) {
        // Reads from the mod's data folder on the test classpath.
        return JsonParser.parseReader(new InputStreamReader(HiveTest.class.getResourceAsStream("/data/isosweaponary/" + path))).getAsJsonObject();
    }

    @Test
    void hiveGeodeRefusesBuildLimitsOpenGroundFluidsBlockEntitiesAndUnbreakableBlocks() {
        try (GameRun run = new GameRun()) {
            // Too near the world's bottom at y -64, the geode refuses to place.
            assertFalse(placeGeode(run, new BlockPos(0, -56, 0)));
            // Likewise too near the top.
            assertFalse(placeGeode(run, new BlockPos(0, 311, 0)));
            // At y 55 the shell would reach open ground, which is refused.
            assertFalse(placeGeode(run, new BlockPos(0, 55, 0)));
            BlockPos c = new BlockPos(0, 40, 0);
            // Water, a block with a block entity, and an unbreakable block at 12 out each make the
            // whole placement fail, and each is removed before the next try.
            for (Block block : List.of(Blocks.WATER, Blocks.BEEHIVE, Blocks.BEDROCK)) {
                put(run, c.offset(0, 0, 12), block);
                assertFalse(placeGeode(run, c), block.toString());
                run.level.removeBlock(c.offset(0, 0, 12), false);
            }
            // No refused placement carved anything: the nest's spot is still air.
            assertSame(Blocks.AIR, at(run, c.offset(0, -2, 0)));
        }
    }

    @Test
    void J22_honeyFluidBlockAndBucket() {
        try (GameRun run = new GameRun()) {
            FluidType type = HiveContent.HONEY_TYPE.get();
            assertEquals(1400, type.getDensity());
            assertEquals(6000, type.getViscosity());
            // Entities in honey keep 0.007 of their motion.
            assertEquals(0.007, type.motionScale(run.player), 1e-9);
            assertFalse(type.canDrownIn(run.player));
            assertEquals(0F, type.getFallDistanceModifier(run.player));
            var honey = HiveContent.HONEY.get();
            assertSame(type, HiveContent.FLOWING_HONEY.get().getFluidType());
            assertTrue(honey.defaultFluidState().isSource());
            assertFalse(HiveContent.FLOWING_HONEY.get().defaultFluidState().isSource());
            put(run, NEST, HiveContent.HONEY_LIQUID.get());
            assertSame(honey, run.level.getFluidState(NEST).getType());
            Item bucket = HiveContent.HONEY_BUCKET.get();
            assertSame(bucket, honey.getBucket());
            assertSame(honey, ((BucketItem) bucket).content);
            assertEquals(1, new ItemStack(bucket).getMaxStackSize());
            assertSame(Items.BUCKET, bucket.getCraftingRemainingItem());
            run.hold(bucket);
            // Nothing is in reach looking straight up, so the bucket passes.
            run.look(0, -90); // the sky: nothing to empty it on
            assertEquals(InteractionResult.PASS, run.player.useItem(InteractionHand.MAIN_HAND));
            run.look(0, 90); // the floor's top face: honey at the feet, an empty bucket in the hand
            run.player.useItem(InteractionHand.MAIN_HAND);
            // Looking down at the floor puts honey in the block at the player's feet, 0 64 0.
            assertInstanceOf(HoneyLiquidBlock.class, at(run, new BlockPos(0, 64, 0)));
            assertSame(honey, run.level.getFluidState(new BlockPos(0, 64, 0)).getType());
            assertSame(Items.BUCKET, run.player.getMainHandItem().getItem());
            assertSame(RenderType.translucent(), ItemBlockRenderTypes.getRenderLayer(HiveContent.FLOWING_HONEY.get().defaultFluidState()));
            // The fluid's tint and the bucket's colour for tint index 1 must match.
            assertEquals(0xE6EBA52E, IClientFluidTypeExtensions.of(honey).getTintColor());
            assertEquals(0xE6EBA52E, run.client.getItemColors().getColor(new ItemStack(bucket), 1));
        }
    }

    @Test
    void J23_lootModifiersAddScrapAndAWeaponToTheDungeonChest() {
        try (GameRun run = new GameRun()) {
            Set<Integer> counts = new HashSet<>();
            Set<Item> weapons = new HashSet<>();
            // 60 seeds cover enough rolls to see every scrap count and several weapons.
            for (int seed = 0; seed < 60; seed++) {
                var loot = CommonHooks.modifyLoot(ResourceLocation.withDefaultNamespace("chests/simple_dungeon"), new ObjectArrayList<>(), new LootContext(run.level, seeded(seed)));
                // Each roll adds exactly two stacks: a weapon first, then forgotten scrap.
                assertEquals(2, loot.size());
                weapons.add(loot.get(0).getItem());
                assertSame(ModItems.FORGOTTEN_SCRAP.get(), loot.get(1).getItem());
                counts.add(loot.get(1).getCount());
            }
            // Scrap counts of 1, 2 and 3 are all seen, and no other count.
            assertEquals(Set.of(1, 2, 3), counts);
            assertTrue(weapons.size() > 5);
            // Every weapon drawn comes from the mod's weapon registry map.
            assertTrue(ArsenalItems.WEAPONS.values().stream().map(h -> (Item) h.get()).toList().containsAll(weapons));
            // another table: the condition lets neither modifier run
            assertTrue(CommonHooks.modifyLoot(ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"), new ObjectArrayList<>(), new LootContext(run.level, seeded(1))).isEmpty());
        }
    }
}
