// Stand-in for Minecraft's Vec3i: only what Iso's Weaponary calls.
package net.minecraft.core;
public class Vec3i {
  protected final int x, y, z;
  public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
  public int hashCode() { return (y + z * 31) * 31 + x; }
  /**
   * Minecraft prints the class name with x=, y= and z= fields instead.
   */
  public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
