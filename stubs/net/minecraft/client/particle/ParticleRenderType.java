// Stand-in for Minecraft's ParticleRenderType: only what Iso's Weaponary calls.
package net.minecraft.client.particle;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    ParticleRenderType TERRAIN_SHEET = new ParticleRenderType() {
        // Binds no texture, while the game binds the block atlas first.
        public BufferBuilder begin(Tesselator t, TextureManager textures) { return t.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE); }
        public String toString() { return "TERRAIN_SHEET"; }
    };
    BufferBuilder begin(Tesselator tesselator, TextureManager textures);
    default boolean isTranslucent() { return true; }
}
