// Stand-in for Minecraft's ModelPart: only what Iso's Weaponary calls.
package net.minecraft.client.model.geom;
import com.mojang.blaze3d.vertex.*;
import java.util.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot; public boolean visible = true;
    private final List<float[]> cubes; private final Map<String, ModelPart> children;
    // Cubes as {minX, minY, minZ, maxX, maxY, maxZ} in model pixels (1/16 block).
    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }
    public ModelPart getChild(String name) { return Objects.requireNonNull(children.get(name), () -> "Can't find part " + name); }
    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public void setRotation(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }
    public void copyFrom(ModelPart o) { setPos(o.x, o.y, o.z); setRotation(o.xRot, o.yRot, o.zRot); }
    private static final int[] FACES = {0, 2, 3, 1, 4, 5, 7, 6, 0, 4, 6, 2, 1, 3, 7, 5, 0, 1, 5, 4, 2, 6, 7, 3}; // corner bits x, y, z per face
    // Each cube's six faces as quads, posed by the part and its parents.
    public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
        if (!visible) return;
        pose.pushPose(); pose.translate(x / 16, y / 16, z / 16); pose.mulPose(new org.joml.Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (float[] c : cubes) for (int i = 0; i < 24; i++) { int k = FACES[i];
            // Each face here maps to the whole texture; Minecraft maps each face to its own area
            // of the texture.
            buffer.addVertex(pose.last().pose(), c[(k & 1) != 0 ? 3 : 0] / 16, c[(k & 2) != 0 ? 4 : 1] / 16, c[(k & 4) != 0 ? 5 : 2] / 16)
                    .setColor(color).setUv(i % 4 == 1 || i % 4 == 2 ? 1 : 0, i % 4 / 2).setOverlay(overlay).setLight(light); }
        for (ModelPart child : children.values()) child.render(pose, buffer, light, overlay, color);
        pose.popPose();
    }
}
