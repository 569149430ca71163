/*
 * Builds a cached list of outline edges from echo_wave.png and draws them as thin walls. reload
 * samples the texture onto a 48×48 grid and marks cells whose brightest colour channel is at least
 * 128. It records each side of a marked cell that borders an unmarked cell or the grid boundary.
 * renderEdge draws each recorded edge as a quad extruded from depth −d to +d. Until reload has
 * run, the list is empty and renderEdge draws nothing.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.IsosWeaponary;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.joml.Matrix4f;

/** Turns the bright pixels of the echo texture into 3D boundary edges. */
public final class EchoBladeMesh {
    /**
     * One cell side in normalised −1..1 coordinates, with the UV of the cell's centre, so the
     * whole wall samples a single point of the texture.
     */
    private record Edge(float x0, float y0, float x1, float y1, float u, float v) {
    }

    private static final int RESOLUTION = 48;
    /**
     * Replaced as a whole by an immutable copy at the end of reload.
     */
    private static List<Edge> edges = List.of();

    public static void reload(ResourceProvider resources) throws IOException {
        boolean[][] mask = new boolean[RESOLUTION][RESOLUTION];
        try (InputStream input = resources.open(ResourceLocation.fromNamespaceAndPath(
                IsosWeaponary.MOD_ID, "textures/entity/echo_wave.png"));
             NativeImage source = NativeImage.read(input)) {
            for (int y = 0; y < RESOLUTION; y++) {
                for (int x = 0; x < RESOLUTION; x++) {
                    // Samples the texel under each grid cell's centre. For example, on a
                    // 96-pixel-wide image, cell x = 0 reads pixel 0.5 × 96 / 48 = 1.
                    int pixel = source.getPixelRGBA(
                            (int) ((x + 0.5) * source.getWidth() / RESOLUTION),
                            (int) ((y + 0.5) * source.getHeight() / RESOLUTION));
                    // Only the low three bytes, the colour channels, are compared; alpha is
                    // ignored.
                    int brightest = Math.max(pixel & 0xff,
                            Math.max(pixel >>> 8 & 0xff, pixel >>> 16 & 0xff));
                    mask[y][x] = brightest >= 128;
                }
            }
        }

        List<Edge> result = new ArrayList<>();
        for (int y = 0; y < RESOLUTION; y++) {
            for (int x = 0; x < RESOLUTION; x++) {
                if (!mask[y][x]) continue;
                // Maps columns to −1..1 left to right and rows to 1..−1 top to bottom, so image
                // rows become upward-positive. For example, cell x = 0 spans −1 to about −0.958.
                float left = 2f * x / RESOLUTION - 1f;
                float right = 2f * (x + 1) / RESOLUTION - 1f;
                float top = 1f - 2f * y / RESOLUTION;
                float bottom = 1f - 2f * (y + 1) / RESOLUTION;
                float u = (x + 0.5f) / RESOLUTION;
                float v = (y + 0.5f) / RESOLUTION;
                // A side is kept only where the neighbour is dark or outside the grid, so
                // boundaries between two bright cells produce no geometry.
                if (x == 0 || !mask[y][x - 1]) result.add(new Edge(left, bottom, left, top, u, v));
                if (x == RESOLUTION - 1 || !mask[y][x + 1]) result.add(new Edge(right, top, right, bottom, u, v));
                if (y == 0 || !mask[y - 1][x]) result.add(new Edge(left, top, right, top, u, v));
                if (y == RESOLUTION - 1 || !mask[y + 1][x]) result.add(new Edge(right, bottom, left, bottom, u, v));
            }
        }
        edges = List.copyOf(result);
    }

    public static void renderEdge(VertexConsumer vertices, Matrix4f matrix, float scale,
                                  float depth, int alpha) {
        for (Edge edge : edges) {
            vertex(vertices, matrix, edge.x0 * scale, edge.y0 * scale, -depth, edge, alpha);
            vertex(vertices, matrix, edge.x1 * scale, edge.y1 * scale, -depth, edge, alpha);
            vertex(vertices, matrix, edge.x1 * scale, edge.y1 * scale, depth, edge, alpha);
            vertex(vertices, matrix, edge.x0 * scale, edge.y0 * scale, depth, edge, alpha);
        }
    }

    private static void vertex(VertexConsumer vertices, Matrix4f matrix, float x, float y, float z,
                               Edge edge, int alpha) {
        vertices.addVertex(matrix, x, y, z).setUv(edge.u, edge.v)
                .setColor(95, 215, 255, alpha).setLight(0xf000f0);
    }

    private EchoBladeMesh() {
    }
}
