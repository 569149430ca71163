// Stand-in for Minecraft's BufferBuilder: only what Iso's Weaponary calls. Keeps every vertex it is given.
package com.mojang.blaze3d.vertex;
import java.util.*;

/**
 * Unlike Minecraft's, keeps vertices as objects, sets attributes absent from the format, and never
 * rejects an incomplete vertex.
 */
public class BufferBuilder implements VertexConsumer {
    public static final class Vertex { public float x, y, z, u, v; public int red = 255, green = 255, blue = 255, alpha = 255, light, overlay; }
    public final VertexFormat.Mode mode; public final VertexFormat format; public final List<Vertex> vertices = new ArrayList<>();
    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; this.format = format; }
    private Vertex last() { return vertices.get(vertices.size() - 1); }
    public VertexConsumer addVertex(float x, float y, float z) { Vertex v = new Vertex(); v.x = x; v.y = y; v.z = z; vertices.add(v); return this; }
    public VertexConsumer setColor(int r, int g, int b, int a) { Vertex v = last(); v.red = r; v.green = g; v.blue = b; v.alpha = a; return this; }
    public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }
    public VertexConsumer setLight(int light) { last().light = light; return this; }
    public VertexConsumer setOverlay(int overlay) { last().overlay = overlay; return this; }
}
