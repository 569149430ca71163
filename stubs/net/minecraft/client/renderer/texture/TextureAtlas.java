// Stand-in for Minecraft's TextureAtlas (with TextureAtlasSprite): only what Iso's Weaponary calls.
package net.minecraft.client.renderer.texture;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public record Sprite(ResourceLocation name, float getU0, float getV0, float getU1, float getV1) { }
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png"), LOCATION_PARTICLES = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");
    private final Map<ResourceLocation, Sprite> sprites = new LinkedHashMap<>();
    // No stitcher: a sprite takes the next cell of a 32 by 32 grid, in the order sprites are asked for.
    public Sprite getSprite(ResourceLocation name) { return sprites.computeIfAbsent(name, n -> { int i = sprites.size(); float u = i % 32, v = i / 32; return new Sprite(n, u / 32, v / 32, (u + 1) / 32, (v + 1) / 32); }); }
}
