// Stand-in for Minecraft's Particle: only what Iso's Weaponary calls.
package net.minecraft.client.particle;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel level; protected final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();
    protected double xo, yo, zo, x, y, z, xd, yd, zd; protected boolean onGround, hasPhysics = true, removed; protected int age, lifetime;
    protected float bbWidth = 0.2F, bbHeight = 0.2F, gravity, friction = 0.98F, rCol = 1, gCol = 1, bCol = 1, alpha = 1, roll, oRoll;
    protected Particle(ClientLevel level, double x, double y, double z) { this.level = level; xo = this.x = x; yo = this.y = y; zo = this.z = z; lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F)); }
    protected void setSize(float width, float height) { bbWidth = width; bbHeight = height; }
    // Falls by its gravity and slows by its friction; with physics, a fall stops on a solid block.
    public void tick() {
        xo = x; yo = y; zo = z;
        if (age++ >= lifetime) { remove(); return; }
        // Tests only the block that the next step falls into, while the game's Particle moves
        // against block shapes on every axis.
        yd -= 0.04 * gravity; onGround = hasPhysics && yd < 0 && level.getBlockState(net.minecraft.core.BlockPos.containing(x, y + yd, z)).isSolid();
        if (onGround) { yd = 0; xd *= 0.7F; zd *= 0.7F; }
        x += xd; y += yd; z += zd; xd *= friction; yd *= friction; zd *= friction;
    }
    protected int getLightColor(float partialTick) { return 0xF000F0; } // no light engine: full sky and block light
    public abstract void render(com.mojang.blaze3d.vertex.VertexConsumer buffer, net.minecraft.client.Camera camera, float partialTick);
    public abstract ParticleRenderType getRenderType();
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public AABB getRenderBoundingBox(float partialTick) { double w = bbWidth / 2; return new AABB(x - w, y, z - w, x + w, y + bbHeight, z + w).inflate(1.0); }
}
