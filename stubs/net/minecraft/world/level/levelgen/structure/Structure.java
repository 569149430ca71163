// Stand-in for Minecraft's Structure: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
  protected final StructureSettings settings;
  protected Structure(StructureSettings settings) { this.settings = settings; }
  protected static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
    return RecordCodecBuilder.mapCodec(i -> i.group(StructureSettings.CODEC.<S>forGetter(s -> s.settings)).apply(i, factory));
  }
  public abstract StructureType<?> type();
  protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
  public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) { return findGenerationPoint(context); } // no biomes to check here
  public record StructureSettings() { public static final MapCodec<StructureSettings> CODEC = MapCodec.unit(new StructureSettings()); } // biomes and spawns are not kept
  /**
   * The game's context also holds registry access, the biome source, the template manager, the
   * seed and a biome filter.
   */
  public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, RandomSource random, ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {}
  public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    public StructurePiecesBuilder getPiecesBuilder() { StructurePiecesBuilder b = new StructurePiecesBuilder(); generator.accept(b); return b; }
  }
}
