// Stand-in for Minecraft's AABB: only what Iso's Weaponary calls.
package net.minecraft.world.phys;
import java.util.Optional;
import net.minecraft.core.BlockPos;
public class AABB {
  public final double minX, minY, minZ, maxX, maxY, maxZ;
  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
  }
  public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
  public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
  public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
  public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
  public AABB inflate(double d) { return inflate(d, d, d); }
  public AABB deflate(double d) { return inflate(-d); }
  public AABB move(double dx, double dy, double dz) { return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }
  public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
  public AABB expandTowards(double x, double y, double z) { return new AABB(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0), maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0)); }
  public AABB expandTowards(Vec3 v) { return expandTowards(v.x, v.y, v.z); }
  public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
  public boolean contains(Vec3 v) { return v.x >= minX && v.x < maxX && v.y >= minY && v.y < maxY && v.z >= minZ && v.z < maxZ; }
  public Optional<Vec3> clip(Vec3 from, Vec3 to) { // slab test along the segment
    double t0 = 0, t1 = 1, d[] = {to.x - from.x, to.y - from.y, to.z - from.z}, o[] = {from.x, from.y, from.z}, lo[] = {minX, minY, minZ}, hi[] = {maxX, maxY, maxZ};
    for (int i = 0; i < 3; i++) {
      if (Math.abs(d[i]) < 1.0E-9) { if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty(); continue; }
      double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
      t0 = Math.max(t0, Math.min(a, b)); t1 = Math.min(t1, Math.max(a, b)); if (t0 > t1) return Optional.empty();
    }
    // A start inside the box gives the start itself here; Minecraft's clip gives empty then.
    return Optional.of(from.add(d[0] * t0, d[1] * t0, d[2] * t0));
  }
}
