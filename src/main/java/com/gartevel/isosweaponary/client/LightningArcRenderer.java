/*
 * Renders a LightningArc as a jagged bolt from the entity's position to its offset. The offset is
 * cut into segments, and the interior points are pushed sideways by seeded random amounts. Each
 * segment is drawn as two crossed quads in two passes, a wide faint one and a narrow bright one,
 * and the bolt fades out over eight ticks.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.entity.LightningArc;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Draws a jittered lightning ribbon from the arc's origin to its offset. */
public final class LightningArcRenderer extends EntityRenderer<LightningArc> {
    public LightningArcRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public boolean shouldRender(
            LightningArc entity, Frustum frustum, double cameraX,
            double cameraY, double cameraZ) {
        // The bolt can reach far beyond the entity's own bounds, so never cull it.
        return true;
    }

    @Override
    public void render(LightningArc arc, float yaw, float partial,
            PoseStack pose, MultiBufferSource buffers, int light) {
        Vec3 end = arc.offset();
        // An offset shorter than about 0.03 blocks draws nothing, which also avoids normalizing a
        // near-zero vector.
        if (end.lengthSqr() < 0.001) return;
        Vec3 axis = end.normalize();
        // The helper must not be parallel to the axis, or the cross product would be zero, so a
        // near-vertical bolt uses the x axis instead.
        Vec3 helper = Math.abs(axis.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 sideA = axis.cross(helper).normalize();
        Vec3 sideB = axis.cross(sideA).normalize();
        // Seeded per entity and every other tick so the jitter stays stable between frames.
        Random jitter = new Random(arc.getId() * 31L + arc.tickCount / 2);
        VertexConsumer vc = buffers.getBuffer(RenderType.lightning());
        Matrix4f matrix = pose.last().pose();
        // The bolt gets about three segments per block, with at least five; for example, a 4-block
        // arc gives 12.
        int segments = Math.max(5, (int)(end.length() * 3.0));
        Vec3 previous = Vec3.ZERO;
        // The alpha scale falls linearly from 1 at spawn to 0 at tick 8 and is clamped at 0 after
        // that.
        float lifetime = Math.max(0, 1f - (arc.tickCount + partial) / 8f);
        for (int i = 1; i <= segments; i++) {
            Vec3 point = end.scale(i / (double)segments);
            // The last point is not jittered, so the bolt ends exactly on the offset. Each
            // interior point shifts by up to 0.19 along both side axes.
            if (i < segments) {
                point = point.add(sideA.scale((jitter.nextDouble() - 0.5) * 0.38))
                    .add(sideB.scale((jitter.nextDouble() - 0.5) * 0.38));
            }
            // Draw a wide faint sheath and a narrow bright core.
            for (int pass = 0; pass < 2; pass++) {
                double radius = pass == 0 ? 0.085 : 0.025;
                float alpha = (pass == 0 ? 0.35f : 0.95f) * lifetime;
                // Two ribbons at right angles keep the bolt visible from any viewing angle.
                ribbon(vc, matrix, previous, point, sideA.scale(radius),
                    pass == 0 ? 0.22f : 0.85f, 0.85f, 1f, alpha);
                ribbon(vc, matrix, previous, point, sideB.scale(radius),
                    pass == 0 ? 0.22f : 0.85f, 0.85f, 1f, alpha);
            }
            previous = point;
        }
    }

    private static void ribbon(VertexConsumer vc, Matrix4f matrix, Vec3 start,
            Vec3 end, Vec3 normal, float r, float g, float b, float alpha) {
        // The four corners form a quad: start and end pushed out along normal, then end and start
        // pushed the other way.
        vertex(vc, matrix, start.add(normal), r, g, b, alpha);
        vertex(vc, matrix, end.add(normal), r, g, b, alpha);
        vertex(vc, matrix, end.subtract(normal), r, g, b, alpha);
        vertex(vc, matrix, start.subtract(normal), r, g, b, alpha);
    }

    private static void vertex(VertexConsumer vc, Matrix4f matrix, Vec3 point,
            float r, float g, float b, float alpha) {
        vc.addVertex(matrix, (float)point.x, (float)point.y, (float)point.z)
            .setColor(r, g, b, alpha);
    }

    @Override public ResourceLocation getTextureLocation(LightningArc entity) {
        // The lightning render type carries only position and colour, so this location is not
        // sampled.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
