/*
 * Builds a small gold casing that tumbles away from the shooter's main-hand side. eject finds the
 * shooter by entity id in the client level, places the casing ahead of, beside and below the eyes,
 * gives it an outward and upward velocity, and hands it to the particle engine. The base particle
 * class then moves it each tick using the gravity and friction set in the constructor. render
 * draws a rotated six-faced box from the block-atlas gold sprite instead of a flat billboard,
 * which is why the terrain sheet is used.
 */
package com.gartevel.isosweaponary.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Gold casing ejected from the main-hand side when a shot is fired. */
public final class TiantuiCasingParticle extends TextureSheetParticle {
    /**
     * Tumble rate in radians per tick, with a random sign: a magnitude of 0.3 plus up to 0.2 gives
     * a range of 0.3 to 0.5.
     */
    private final float spin;

    private TiantuiCasingParticle(final ClientLevel level, final Vec3 position, final Vec3 velocity) {
        super(level, position.x, position.y, position.z);
        this.spin = (random.nextBoolean() ? 1 : -1) * (0.3F + random.nextFloat() * 0.2F);
        // The sprite comes from the block atlas, so it only draws correctly under the
        // TERRAIN_SHEET render type returned below.
        setSprite(Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS)
                .apply(ResourceLocation.withDefaultNamespace("block/gold_block")));
        xd = velocity.x;
        yd = velocity.y;
        zd = velocity.z;
        gravity = 0.65F;
        friction = 0.96F;
        // The casing lives 32 to 41 ticks.
        lifetime = 32 + random.nextInt(10);
        setSize(0.04F, 0.04F);
    }

    /** Spawns a casing beside the main hand of the given shooter entity. */
    public static void eject(final int shooterId) {
        final Minecraft mc = Minecraft.getInstance();
        // Returns without spawning when no world is loaded or the id does not resolve to a living
        // entity on this client.
        if (mc.level == null || !(mc.level.getEntity(shooterId) instanceof LivingEntity shooter)) {
            return;
        }
        final Vec3 look = shooter.getLookAngle();
        final double yaw = Math.toRadians(shooter.getYRot());
        final int side = shooter.getMainArm() == HumanoidArm.RIGHT ? 1 : -1;
        // Horizontal unit vector toward the main hand. For a right-handed shooter at yaw 0 (facing
        // +Z) it is (-1, 0, 0); a left-handed shooter gets (1, 0, 0).
        final Vec3 right = new Vec3(-Math.cos(yaw) * side, 0.0, -Math.sin(yaw) * side);
        // Places the casing 0.6 blocks along the look vector, 0.28 toward the main hand and 0.30
        // below the eyes.
        final Vec3 position = shooter.getEyePosition().add(look.scale(0.6)).add(right.scale(0.28))
                .add(0.0, -0.30, 0.0);
        // For a right-handed shooter at yaw 0 looking level (look (0, 0, 1)), the velocity is
        // (-0.14, 0.11, 0.02).
        final Vec3 velocity = right.scale(0.14).add(look.scale(0.02)).add(0.0, 0.11, 0.0);
        mc.particleEngine.add(new TiantuiCasingParticle(mc.level, position, velocity));
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.TERRAIN_SHEET;
    }

    @Override
    public void render(final VertexConsumer buffer, final Camera camera, final float partialTicks) {
        final Vec3 cameraPos = camera.getPosition();
        final float px = (float) (Mth.lerp(partialTicks, xo, x) - cameraPos.x);
        final float py = (float) (Mth.lerp(partialTicks, yo, y) - cameraPos.y);
        final float pz = (float) (Mth.lerp(partialTicks, zo, z) - cameraPos.z);
        // In the air the angle advances smoothly with partialTicks. On the ground it moves only in
        // whole-tick steps of age.
        final float t = onGround ? age : age + partialTicks;
        // X spins at the full rate, Y holds a fixed 0.65 rad tilt, and Z turns at 0.6 times the X
        // rate.
        final Quaternionf rotation = new Quaternionf().rotateXYZ(t * spin, 0.65F, t * spin * 0.6F);

        // Corners of a 0.04 × 0.11 × 0.04 box centred on the particle. Indices 0 to 3 lie at z =
        // -0.02 and 4 to 7 at z = +0.02, so rotation pivots about the centre.
        final float[][] corners = {
            {-0.020F, -0.055F, -0.020F}, {0.020F, -0.055F, -0.020F},
            {0.020F, 0.055F, -0.020F}, {-0.020F, 0.055F, -0.020F},
            {-0.020F, -0.055F, 0.020F}, {0.020F, -0.055F, 0.020F},
            {0.020F, 0.055F, 0.020F}, {-0.020F, 0.055F, 0.020F}
        };
        // Each row lists four corner indices of one face. Face 4 is the top (all y = +0.055) and
        // face 5 the bottom (all y = -0.055).
        final int[][] faces = {
            {0, 3, 2, 1}, {4, 5, 6, 7}, {0, 4, 7, 3},
            {1, 2, 6, 5}, {3, 7, 6, 2}, {0, 1, 5, 4}
        };
        final int light = getLightColor(partialTicks);
        for (int f = 0; f < faces.length; f++) {
            // The top face gets 0.23, the bottom 0.70 and the sides 0.90. The colour then scales
            // green by 0.8 and blue by 0.4 for a gold tint, so a side becomes (0.90, 0.72, 0.36).
            final float shade = f == 4 ? 0.23F : (f == 5 ? 0.70F : 0.90F);
            for (int v = 0; v < 4; v++) {
                final float[] point = corners[faces[f][v]];
                // Each corner is rotated about the box centre, then shifted by the interpolated
                // position relative to the camera.
                final Vector3f rotated = new Vector3f(point[0], point[1], point[2]).rotate(rotation)
                        .add(px, py, pz);
                // Vertices 0 and 3 take U0 and 1 and 2 take U1, while vertices 0 and 1 take V0.
                // Each face therefore shows the whole sprite.
                final float u = (v == 0 || v == 3) ? sprite.getU0() : sprite.getU1();
                final float vv = v < 2 ? sprite.getV0() : sprite.getV1();
                buffer.addVertex(rotated.x(), rotated.y(), rotated.z()).setUv(u, vv)
                        .setColor(shade, shade * 0.80F, shade * 0.40F, 1.0F).setLight(light);
            }
        }
    }
}
