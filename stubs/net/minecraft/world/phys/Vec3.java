// Stand-in for Minecraft's Vec3: only what Iso's Weaponary calls.
package net.minecraft.world.phys;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
/**
 * Without equals or hashCode, unlike the game's Vec3, vectors with the same coordinates are equal
 * only when they are the same object.
 */
public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x, y, z;
  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public static Vec3 atCenterOf(Vec3i p) { return new Vec3(p.getX() + .5, p.getY() + .5, p.getZ() + .5); }
  public static Vec3 directionFromRotation(float xRot, float yRot) {
    float cy = Mth.cos(-yRot * Mth.DEG_TO_RAD - Mth.PI), sy = Mth.sin(-yRot * Mth.DEG_TO_RAD - Mth.PI), cx = -Mth.cos(-xRot * Mth.DEG_TO_RAD);
    return new Vec3(sy * cx, Mth.sin(-xRot * Mth.DEG_TO_RAD), cy * cx);
  }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
  public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
  public Vec3 normalize() { double l = length(); return l < 1.0E-4 ? ZERO : new Vec3(x / l, y / l, z / l); }
  public double dot(Vec3 v) { return x * v.x + y * v.y + z * v.z; }
  public Vec3 cross(Vec3 v) { return new Vec3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x); }
  public double length() { return Math.sqrt(lengthSqr()); }
  public double lengthSqr() { return dot(this); }
  public double horizontalDistance() { return Math.sqrt(horizontalDistanceSqr()); }
  public double horizontalDistanceSqr() { return x * x + z * z; }
  public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }
  public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }
  public Vec3 lerp(Vec3 to, double d) { return new Vec3(Mth.lerp(d, x, to.x), Mth.lerp(d, y, to.y), Mth.lerp(d, z, to.z)); }
  public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
