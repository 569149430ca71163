// Stand-in for Minecraft's TextureManager: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.texture;

public class TextureManager {
    private final java.util.Map<net.minecraft.resources.ResourceLocation, TextureAtlas> textures = new java.util.HashMap<>();
    public TextureAtlas getTexture(net.minecraft.resources.ResourceLocation location) { return textures.computeIfAbsent(location, l -> new TextureAtlas()); }
}
