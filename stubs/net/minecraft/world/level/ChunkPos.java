// Stand-in for Minecraft's ChunkPos: only what Iso's Weaponary calls.
package net.minecraft.world.level;

public class ChunkPos {
  public final int x, z;
  public ChunkPos(int x, int z) { this.x = x; this.z = z; }
  public int getMiddleBlockX() { return (x << 4) + 8; } public int getMiddleBlockZ() { return (z << 4) + 8; }
}
