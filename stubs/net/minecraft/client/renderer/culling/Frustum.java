// Stand-in for Minecraft's Frustum: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.culling;
import org.joml.*;

public class Frustum {
    private final FrustumIntersection test; private double x, y, z;
    public Frustum(Matrix4f frustum, Matrix4f projection) { test = new FrustumIntersection(new Matrix4f(projection).mul(frustum)); }
    public void prepare(double camX, double camY, double camZ) { x = camX; y = camY; z = camZ; }
    public boolean isVisible(net.minecraft.world.phys.AABB b) { return test.testAab((float) (b.minX - x), (float) (b.minY - y), (float) (b.minZ - z), (float) (b.maxX - x), (float) (b.maxY - y), (float) (b.maxZ - z)); }
}
