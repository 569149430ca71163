/*
 * A client particle for melee swings, with one particle type per WeaponType. Each frame is cut
 * from a grid of 4 columns by 8 rows inside a single sprite. register wires every type to a
 * provider that passes the spawn velocity arguments through as orientation data. shaders loads the
 * custom shader that RENDER_TYPE binds while drawing, and the particle itself never moves.
 * Greatswords render as a camera-facing quad, spears as a growing crossed shard along a thrust
 * vector, and all other types through the standard rotated billboard.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.WeaponType;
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
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A weapon-shaped melee swing particle drawn from the weapon type's sprite-sheet row. */
@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT,
    bus = EventBusSubscriber.Bus.MOD)
public final class MeleeParticle extends TextureSheetParticle {
    private static ShaderInstance shader;

    private static final ParticleRenderType RENDER_TYPE =
            new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator,
                TextureManager textures) {
            // Normal alpha blending is used with depth writes off, so overlapping translucent
            // swings do not hide each other.
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.depthMask(false);
            // Read the field lazily so a reloaded shader instance is picked up.
            RenderSystem.setShader(() -> shader);
            RenderSystem.setShaderTexture(0, TextureAtlas.LOCATION_PARTICLES);
            return tesselator.begin(
                VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
        }

        @Override public boolean isTranslucent() { return true; }
        @Override public String toString() { return "WEAPONARY_MELEE"; }
    };

    private final WeaponType type;
    private final boolean mirrored;
    private final Vec3 direction;
    private final Vec3 side;
    /**
     * Spear reach in blocks, taken from the length of the spawn vector; it is zero for every other
     * type.
     */
    private final double thrustLength;

    @SubscribeEvent
    public static void shaders(RegisterShadersEvent event) throws IOException {
        // Reload the Echo blade mesh together with the shaders.
        EchoBladeMesh.reload(event.getResourceProvider());
        // Building the ShaderInstance can throw IOException, which is why the handler declares it.
        // The callback stores the loaded instance in the static field.
        event.registerShader(new ShaderInstance(
                event.getResourceProvider(),
                ResourceLocation.fromNamespaceAndPath("isosweaponary", "melee"), DefaultVertexFormat.PARTICLE),
                loaded -> shader = loaded);
    }

    public static ShaderInstance shader() {
        return shader;
    }

    private MeleeParticle(ClientLevel level, double x, double y, double z,
            WeaponType type, SpriteSet sprites, double yaw, double pitch,
            double z2) {
        super(level, x, y, z);
        this.type = type;
        // A negative third argument selects mirror -1. mirrored is true when that argument is zero
        // or positive.
        int mirror = z2 < 0 ? -1 : 1;
        this.mirrored = mirror > 0;
        if (type == WeaponType.SPEAR) {
            // For spears the three arguments form a world-space thrust vector, not angles.
            Vec3 vector = new Vec3(yaw, pitch, z2);
            this.thrustLength = vector.length();
            this.direction = vector.normalize();
            // A near-vertical thrust uses the x axis as its helper so that the cross product does
            // not vanish.
            Vec3 helper = Math.abs(direction.y) > 0.95
                ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            this.side = direction.cross(helper).normalize();
        } else {
            this.thrustLength = 0;
            // Every other type reads the first two arguments as yaw and pitch in degrees.
            this.direction = Vec3.directionFromRotation(
                    (float)pitch, (float)yaw);
            Vec3 forward = new Vec3(Math.cos(Math.toRadians(yaw)), 0,
                Math.sin(Math.toRadians(yaw)));
            this.side = forward.scale(mirror);
        }
        // The particle stays in place; frames come from its sprite-sheet cells.
        setSprite(sprites.get(0, 1));
        this.lifetime = type.lifetime;
        this.quadSize = type.size;
        this.hasPhysics = false;
        this.gravity = 0;
        this.xd = this.yd = this.zd = 0;
        if (type == WeaponType.SWORD) {
            // Sword and scythe billboards are turned a quarter turn in opposite directions, and
            // the direction flips with mirroring.
            this.oRoll = this.roll =
                mirrored ? -Mth.HALF_PI : Mth.HALF_PI;
        }
        if (type == WeaponType.SCYTHE) {
            this.oRoll = this.roll =
                mirrored ? Mth.HALF_PI : -Mth.HALF_PI;
        }
    }

    private int frame() {
        // Age 0 shows column 0 and the last visible age shows column 3; the ages between split at
        // half the lifetime. For example, with lifetime 8, ages 1 to 4 show column 1 and ages 5
        // and 6 show column 2.
        return this.age >= this.lifetime - 1 ? 3
            : this.age == 0 ? 0
            : this.age <= this.lifetime / 2 ? 1 : 2;
    }

    private float u(float column) {
        // Maps a fractional column to a U value across four equal columns of the sprite.
        return Mth.lerp(column / 4f, this.sprite.getU0(), this.sprite.getU1());
    }

    private float v(float row) {
        return Mth.lerp(row / 8f, this.sprite.getV0(), this.sprite.getV1());
    }

    @Override protected float getU0() {
        // The 0.005 insets keep sampling off the neighbouring cells. Swapping them when mirrored
        // flips the image horizontally.
        return u(frame() + (mirrored ? 0.995f : 0.005f));
    }
    @Override protected float getU1() {
        return u(frame() + (mirrored ? 0.005f : 0.995f));
    }
    @Override protected float getV0() {
        return v(this.type.row + 0.005f);
    }
    @Override protected float getV1() {
        return v(this.type.row + 0.995f);
    }

    @Override public ParticleRenderType getRenderType() {
        return RENDER_TYPE;
    }

    @Override public int getLightColor(float partialTick) {
        // Full block light and full sky light, so the swing ignores world lighting.
        return 0xF000F0;
    }

    @Override public AABB getRenderBoundingBox(
            float partialTick) {
        // Spear shards reach past the particle's own box, so this box spans the whole thrust plus
        // a 0.2 margin.
        if (type != WeaponType.SPEAR) return super.getRenderBoundingBox(partialTick);
        Vec3 start = new Vec3(this.x, this.y, this.z);
        return new AABB(
            start, start.add(direction.scale(thrustLength))).inflate(0.2);
    }

    @Override public void tick() {
        // The previous position is kept equal to the current one so interpolation never drifts.
        // super.tick is not called, so no motion or gravity applies.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The particle is removed once age reaches lifetime, so the last age rendered is lifetime
        // minus one.
        if (++this.age >= this.lifetime) remove();
    }

    @Override public void render(VertexConsumer buffer, Camera camera,
            float partialTick) {
        if (type == WeaponType.GREATSWORD) {
            // Rotating each corner by the camera rotation keeps the quad facing the viewer,
            // without the roll that the standard billboard applies.
            Quaternionf rotation = new Quaternionf(camera.rotation());
            Vec3 position = new Vec3(this.x, this.y, this.z)
                .subtract(camera.getPosition());
            // The quad is 1.56 by 1.06 times quadSize, so it is wider than it is tall.
            float halfWidth = this.quadSize * 0.78f;
            float halfHeight = this.quadSize * 0.53f;
            float[] x = {-halfWidth, -halfWidth, halfWidth, halfWidth};
            float[] y = {-halfHeight, halfHeight, halfHeight, -halfHeight};
            float[] u = {getU1(), getU1(), getU0(), getU0()};
            float[] v = {getV1(), getV0(), getV0(), getV1()};
            for (int i = 0; i < 4; i++) {
                Vector3f corner = new Vector3f(x[i], y[i], 0)
                    .rotate(rotation);
                buffer.addVertex(
                        (float)position.x + corner.x,
                        (float)position.y + corner.y,
                        (float)position.z + corner.z)
                    .setUv(u[i], v[i]).setColor(rCol, gCol, bCol, alpha)
                    .setLight(getLightColor(partialTick));
            }
            return;
        }
        if (type != WeaponType.SPEAR) {
            super.render(buffer, camera, partialTick);
            return;
        }
        float progress = (this.age + partialTick) / this.lifetime;
        // The tip starts at 30% of reach and grows to full reach at 75% of the lifetime. For reach
        // 3, it goes from 0.9 at the start, to 1.95 at progress 0.375, to 3.
        double tip = thrustLength * (0.3 + 0.7
            * Math.min(1, progress / 0.75));
        // The shard is at most 0.85 blocks long, or 65% of reach if that is shorter, and its tail
        // is clamped at the origin.
        double tail = Math.max(0, tip - Math.min(0.85, thrustLength * 0.65));
        Vec3 origin = new Vec3(this.x, this.y, this.z)
            .subtract(camera.getPosition());
        Vec3 start = origin.add(direction.scale(tail));
        Vec3 end = origin.add(direction.scale(tip));
        Vec3 normal = side.normalize();
        Vec3 lift = direction.cross(normal).normalize();
        // A fixed UV inside column 1, row 3 of the grid colours the whole shard from a single
        // spot.
        float u = u(1.45f);
        float v = v(3.45f);
        for (Vec3 axis : new Vec3[]{normal, lift}) {
            // The half-width starts at 0.065 and narrows to half of that by the end.
            Vec3 slice = axis.scale(0.065 * (1 - progress * 0.5));
            // The corners trace a kite: one side, the tip, the other side, then a point 0.15
            // behind the tail.
            Vec3[] corners = {
                start.add(slice), end, start.subtract(slice),
                start.subtract(direction.scale(0.15))
            };
            // Each kite is emitted a second time in reverse winding, so it has a face toward
            // either side.
            for (int front = 0; front < 2; front++) {
                for (int i = 0; i < corners.length; i++) {
                    Vec3 point = corners[front == 0 ? i : corners.length - 1 - i];
                    buffer.addVertex((float)point.x, (float)point.y,
                            (float)point.z)
                        .setUv(u, v).setColor(1, 1, 1, 1 - progress * 0.65f)
                        .setLight(0xF000F0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void register(RegisterParticleProvidersEvent event) {
        // Register one provider per weapon type.
        for (WeaponType type : WeaponType.values()) {
            // Each provider captures its own type, and the dx, dy, dz spawn arguments arrive as
            // the constructor's yaw, pitch and third value.
            event.registerSpriteSet(MeleeParticles.get(type),
                sprites -> (options, level, x, y, z, dx, dy, dz) ->
                    new MeleeParticle(level, x, y, z, type, sprites,
                        dx, dy, dz));
        }
    }
}
