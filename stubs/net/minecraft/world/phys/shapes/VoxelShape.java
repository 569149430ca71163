// Stand-in for Minecraft's VoxelShape (a list of boxes): only what Iso's Weaponary calls.
package net.minecraft.world.phys.shapes;
import java.util.List;
import net.minecraft.world.phys.AABB;
public record VoxelShape(List<AABB> toAabbs) {}
