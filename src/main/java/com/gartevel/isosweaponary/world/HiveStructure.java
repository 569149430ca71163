/*
 * Registers a structure type and piece type. It places each hive at a chunk's middle with a random
 * height from -32 to 32, kept only if nine sampled columns have ground at least 12 blocks above
 * and no fluid across the cavity height. The single piece stores just its center and carves
 * through HiveGeodeFeature.carve, limited to the clip box it is given.
 */
package com.gartevel.isosweaponary.world;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HiveStructure extends Structure {
    public static final MapCodec<HiveStructure> CODEC = simpleCodec(HiveStructure::new);
    private static final DeferredRegister<StructureType<?>> TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "isosweaponary");
    private static final DeferredRegister<StructurePieceType> PIECES = DeferredRegister.create(Registries.STRUCTURE_PIECE, "isosweaponary");
    public static final DeferredHolder<StructureType<?>, StructureType<HiveStructure>> TYPE = TYPES.register("hive_geode", () -> () -> CODEC);
    public static final DeferredHolder<StructurePieceType, StructurePieceType> PIECE = PIECES.register("hive_geode", () -> (context,tag)-> new HivePiece(tag));
    /**
     * Must be called with the mod event bus before TYPE and PIECE are read; type() and both piece
     * constructors call value(), which needs the registries filled.
     */
    public static void register(IEventBus bus) { TYPES.register(bus); PIECES.register(bus); }
    public HiveStructure(StructureSettings settings) { super(settings); }
    @Override public StructureType<?> type() { return TYPE.value(); }
    @Override protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        int x = context.chunkPos().getMiddleBlockX(), z = context.chunkPos().getMiddleBlockZ();
        // nextInt(65) yields 0 to 64, so y runs from -32 to 32.
        int y = -32 + context.random().nextInt(65);
        if (y - 8 <= context.heightAccessor().getMinBuildHeight() || y + 12 >= context.heightAccessor().getMaxBuildHeight()) return Optional.empty();
        // Steps of 14 give a 3 by 3 grid: the center, edges and corners of the 29-block footprint.
        for (int dx = -14; dx <= 14; dx += 14) for (int dz = -14; dz <= 14; dz += 14) {
            if (context.chunkGenerator().getBaseHeight(x+dx,z+dz,Heightmap.Types.OCEAN_FLOOR_WG,context.heightAccessor(),context.randomState()) < y+12) return Optional.empty();
            NoiseColumn col = context.chunkGenerator().getBaseColumn(x+dx,z+dz,context.heightAccessor(),context.randomState());
            // Reads the generator's base noise column rather than placed blocks; any of the 17
            // layers the cavity spans holding fluid rejects the spot.
            for (int dy = -8; dy <= 8; dy++) if (!col.getBlock(y+dy).getFluidState().isEmpty()) return Optional.empty();
        }
        BlockPos center = new BlockPos(x,y,z);
        return Optional.of(new GenerationStub(center, builder -> builder.addPiece(new HivePiece(center))));
    }

    public static final class HivePiece extends StructurePiece {
        private final BlockPos center;
        /**
         * Box matches the carve loop extents (±14, ±8, ±14), which also covers the tunnel reaching
         * z+14.
         */
        public HivePiece(BlockPos center) { super(PIECE.value(), 0, new BoundingBox(center.getX()-14,center.getY()-8,center.getZ()-14,center.getX()+14,center.getY()+8,center.getZ()+14)); this.center = center; }
        /**
         * Rebuilds a saved piece; the center returns from the HiveCenter long written by
         * addAdditionalSaveData.
         */
        public HivePiece(CompoundTag tag) { super(PIECE.value(), tag); this.center = BlockPos.of(tag.getLong("HiveCenter")); }
        @Override protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) { tag.putLong("HiveCenter", center.asLong()); }
        /**
         * clip limits writes to the area being generated, so the cavity is assembled over several
         * calls.
         */
        @Override public void postProcess(WorldGenLevel level, StructureManager manager, ChunkGenerator generator, RandomSource random, BoundingBox clip, ChunkPos chunk, BlockPos pivot) { HiveGeodeFeature.carve(level, center, clip); }
    }
}
