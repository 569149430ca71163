// Stand-in for Minecraft's StructurePieceType: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure.pieces;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType { StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag); }
