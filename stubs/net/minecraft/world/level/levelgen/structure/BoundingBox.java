// Stand-in for Minecraft's BoundingBox: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure;
import net.minecraft.core.Vec3i;

/**
 * Inverted bounds stay as given; the game's constructor reorders them.
 */
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
  public static BoundingBox infinite() { int lo = Integer.MIN_VALUE, hi = Integer.MAX_VALUE; return new BoundingBox(lo, lo, lo, hi, hi, hi); }
  public boolean isInside(Vec3i p) { return p.getX() >= minX && p.getX() <= maxX && p.getY() >= minY && p.getY() <= maxY && p.getZ() >= minZ && p.getZ() <= maxZ; }
}
