// Stand-in for Minecraft's SpriteSet: only what Iso's Weaponary calls.
package net.minecraft.client.particle;
import net.minecraft.client.renderer.texture.TextureAtlas.Sprite;

public interface SpriteSet {
    Sprite get(int age, int lifetime);
    Sprite get(net.minecraft.util.RandomSource random);
}
