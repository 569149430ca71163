// Stand-in for Minecraft's PiecesContainer: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure.pieces;
import java.util.List;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> pieces) {}
