// Stand-in for Minecraft's TextureSheetParticle (with SingleQuadParticle): only what Iso's Weaponary calls.
package net.minecraft.client.particle;
import net.minecraft.client.renderer.texture.TextureAtlas.Sprite;
import net.minecraft.util.Mth;
import org.joml.*;

public abstract class TextureSheetParticle extends Particle {
    protected Sprite sprite; protected float quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    protected TextureSheetParticle(net.minecraft.client.multiplayer.ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    protected void setSprite(Sprite sprite) { this.sprite = sprite; }
    protected float getU0() { return sprite.getU0(); }
    protected float getU1() { return sprite.getU1(); }
    protected float getV0() { return sprite.getV0(); }
    protected float getV1() { return sprite.getV1(); }
    // A quad of quadSize facing the camera, turned by the roll.
    @Override public void render(com.mojang.blaze3d.vertex.VertexConsumer buffer, net.minecraft.client.Camera camera, float pt) {
        net.minecraft.world.phys.Vec3 c = camera.getPosition(); Vector3f at = new Vector3f((float) (Mth.lerp(pt, xo, x) - c.x), (float) (Mth.lerp(pt, yo, y) - c.y), (float) (Mth.lerp(pt, zo, z) - c.z));
        Quaternionf q = new Quaternionf(camera.rotation()).rotateZ(Mth.lerp(pt, oRoll, roll)); int light = getLightColor(pt);
        float[] cx = {1, 1, -1, -1}, cy = {-1, 1, 1, -1}, us = {getU1(), getU1(), getU0(), getU0()}, vs = {getV1(), getV0(), getV0(), getV1()};
        // Uses quadSize as it stands, while the game asks an overridable getQuadSize(partialTick),
        // so particles that resize over time draw at a fixed size here.
        for (int i = 0; i < 4; i++) { Vector3f p = new Vector3f(cx[i], cy[i], 0).rotate(q).mul(quadSize).add(at); buffer.addVertex(p.x, p.y, p.z).setUv(us[i], vs[i]).setColor(rCol, gCol, bCol, alpha).setLight(light); }
    }
}
