// Stand-in for Minecraft's StructurePiece: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.*;

public abstract class StructurePiece {
  protected final StructurePieceType type; protected int genDepth; protected BoundingBox boundingBox;
  protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) { this.type = type; this.genDepth = genDepth; this.boundingBox = box; }
  public StructurePiece(StructurePieceType type, CompoundTag tag) { this(type, tag.getInt("GD"), box(tag.getIntArray("BB"))); }
  private static BoundingBox box(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }
  /**
   * No orientation is written under O, unlike the game, whose pieces also save their facing.
   */
  public final CompoundTag createTag(StructurePieceSerializationContext context) {
    CompoundTag tag = new CompoundTag(); BoundingBox b = boundingBox;
    tag.putString("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type).toString());
    tag.putIntArray("BB", new int[] {b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()});
    tag.putInt("GD", genDepth); addAdditionalSaveData(context, tag); return tag;
  }
  protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);
  public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot);
  public BoundingBox getBoundingBox() { return boundingBox; }
}
