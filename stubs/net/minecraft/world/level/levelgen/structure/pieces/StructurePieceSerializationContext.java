// Stand-in for Minecraft's StructurePieceSerializationContext: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure.pieces;
import net.minecraft.server.level.ServerLevel;

public record StructurePieceSerializationContext() { // no managers kept: the mod's piece reads none
  public static StructurePieceSerializationContext fromLevel(ServerLevel level) { return new StructurePieceSerializationContext(); }
}
