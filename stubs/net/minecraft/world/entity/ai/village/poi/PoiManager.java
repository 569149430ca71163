// Stand-in for Minecraft's PoiManager: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.village.poi;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import static net.minecraft.core.registries.BuiltInRegistries.POINT_OF_INTEREST_TYPE;

public class PoiManager { // finds the level's blocks of each PoiType
  static { Objects.requireNonNull(PoiTypes.BEEHIVE); } // the vanilla types register as PoiTypes loads
  private final Level level;
  public PoiManager(Level level) { this.level = level; }
  public Stream<PoiRecord> getInRange(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
    List<PoiRecord> found = new ArrayList<>();
    for (Map.Entry<Long, BlockState> e : level.blocks.entrySet()) {
      BlockPos p = BlockPos.of(e.getKey()); double dx = p.getX() - pos.getX(), dy = p.getY() - pos.getY(), dz = p.getZ() - pos.getZ();
      if (dx * dx + dy * dy + dz * dz <= (double) radius * radius) for (PoiType t : POINT_OF_INTEREST_TYPE)
        if (t.matchingStates().test(e.getValue()) && type.test(POINT_OF_INTEREST_TYPE.wrapAsHolder(t))) found.add(new PoiRecord(p, POINT_OF_INTEREST_TYPE.wrapAsHolder(t)));
    }
    return found.stream();
  }
  public enum Occupancy { ANY } // no villager or bee holds a ticket here
  public record PoiRecord(BlockPos getPos, Holder<PoiType> getPoiType) {}
}
