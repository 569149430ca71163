// Stand-in for Minecraft's WorldBorder: only what Iso's Weaponary calls.
package net.minecraft.world.level.border;
import net.minecraft.world.phys.AABB;

public class WorldBorder { // centred on 0, 0
  private double size = 5.9999968E7;
  public void setSize(double size) { this.size = size; }
  public boolean isWithinBounds(AABB b) { double h = size / 2; return b.maxX > -h && b.minX < h && b.maxZ > -h && b.minZ < h; }
}
