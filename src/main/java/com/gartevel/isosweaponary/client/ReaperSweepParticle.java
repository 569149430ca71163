/*
 * Defines a flat, horizontal sweep particle that lies on the ground in front of its spawn point,
 * facing the yaw it was given. It plays six sprite-sheet frames over 12 ticks and fades on the
 * last frame. It draws with a mod shader in its own translucent render type. The mod-bus handlers
 * register the particle factory and load the shader into the static field that the render type
 * reads.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.registry.MeleeParticles;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ReaperSweepParticle extends Particle {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("isosweaponary", "textures/particle/reaper_sweep.png");
    // Top pixel row of each animation frame in the sprite sheet
    private static final int[] TOP = {100, 100, 390, 440, 770, 770}; private static ShaderInstance shader;
    /**
     * Each batch turns on blending, turns off depth writes so overlapping sweeps don't hide each
     * other, and binds the loaded shader and sweep texture for quads in particle vertex format.
     */
    private static final ParticleRenderType TYPE = new ParticleRenderType() {
        public BufferBuilder begin(Tesselator tessellator, TextureManager textures) { RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc(); RenderSystem.depthMask(false); RenderSystem.setShader(() -> shader); RenderSystem.setShaderTexture(0, TEXTURE); return tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE); }
        public boolean isTranslucent() { return true; }
        public String toString() { return "WEAPONARY_REAPER_SWEEP"; }
    };
    private final Vec3 forward, right;
    private ReaperSweepParticle(ClientLevel level, double x, double y, double z, double yaw) {
        super(level, x, y, z); double radians = Math.toRadians(yaw);
        // These are horizontal unit vectors from yaw: yaw 0 gives forward (0,0,1) and right
        // (−1,0,0).
        forward = new Vec3(-Math.sin(radians), 0, Math.cos(radians)); right = new Vec3(-Math.cos(radians), 0, -Math.sin(radians));
        // The particle lives 12 ticks and stays where it spawned.
        lifetime = 12; hasPhysics = false; gravity = 0; xd = yd = zd = 0;
    }
    /**
     * The previous position is kept equal to the current one because the particle never moves.
     */
    public void tick() { xo = x; yo = y; zo = z; if (++age >= lifetime) remove(); }
    public ParticleRenderType getRenderType() { return TYPE; }
    /**
     * The box covers the 12×6 quad in every yaw with margin, so culling keeps it while any part is
     * on screen.
     */
    public AABB getRenderBoundingBox(float partial) { return new AABB(x - 7, y - 0.1, z - 7, x + 7, y + 0.1, z + 7); }
    public void render(VertexConsumer buffer, Camera camera, float partial) {
        // The frame advances every 2 ticks and stops at 5. Odd frames use the right half of the
        // 1536-wide sheet with 16-pixel insets, and each frame is 220 rows tall. Frame 3 spans u
        // 784..1520 and v 440..660, before dividing by the sheet size.
        int frame = Math.min(5, age / 2); float u0 = (frame % 2 * 768 + 16) / 1536f, u1 = (frame % 2 * 768 + 752) / 1536f; float v0 = TOP[frame] / 1024f, v1 = (TOP[frame] + 220) / 1024f;
        // Corners are camera-relative and span 6 blocks to each side and 6 blocks forward from the
        // center, which forms the quad's back edge.
        Vec3 center = new Vec3(x, y, z).subtract(camera.getPosition()); Vec3[] points = {center.add(right.scale(-6)).add(forward.scale(6)), center.add(right.scale(6)).add(forward.scale(6)), center.add(right.scale(6)), center.add(right.scale(-6))};
        // Only the last frame fades: at age 10 with partial 0 it is 1, and at age 11.5 it is 0.25.
        float[] us = {u0, u1, u1, u0}, vs = {v0, v0, v1, v1}; float opacity = frame == 5 ? Math.max(0, 1 - (age + partial - 10) / 2) : 1;
        // Emit the quad twice with reversed winding so it is visible from both sides
        for (int face = 0; face < 2; face++) for (int n = 0; n < 4; n++) { int i = face == 0 ? n : 3 - n; Vec3 p = points[i]; buffer.addVertex((float) p.x, (float) p.y, (float) p.z).setUv(us[i], vs[i]).setColor(1, 1, 1, opacity).setLight(0xF000F0); }
    }
    @SubscribeEvent public static void register(RegisterParticleProvidersEvent event) {
        // The yaw arrives in the first speed argument, and the other two speed arguments are
        // ignored.
        event.registerSpecial(MeleeParticles.REAPER_SWEEP.get(), (options, level, x, y, z, yaw, unusedY, unusedZ) -> new ReaperSweepParticle(level, x, y, z, yaw));
    }
    @SubscribeEvent public static void shaders(RegisterShadersEvent event) throws IOException {
        // The loaded callback fills the static shader that TYPE binds when it begins.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("isosweaponary", "reaper_sweep"), DefaultVertexFormat.PARTICLE), loaded -> shader = loaded);
    }
}
