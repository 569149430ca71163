// Stand-in for Minecraft's Shapes: only what Iso's Weaponary calls.
package net.minecraft.world.phys.shapes;
import java.util.*;
import net.minecraft.world.phys.AABB;
public final class Shapes {
  private static final VoxelShape EMPTY = new VoxelShape(List.of()), BLOCK = box(0, 0, 0, 1, 1, 1);
  public static VoxelShape empty() { return EMPTY; }
  public static VoxelShape block() { return BLOCK; }
  public static VoxelShape create(AABB box) { return new VoxelShape(List.of(box)); }
  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return create(new AABB(x1, y1, z1, x2, y2, z2)); }
  /**
   * Boxes are appended as they are, overlaps kept; the game's or merges the shapes.
   */
  public static VoxelShape or(VoxelShape first, VoxelShape... others) { List<AABB> l = new ArrayList<>(first.toAabbs()); for (VoxelShape s : others) l.addAll(s.toAabbs()); return new VoxelShape(l); }
}
