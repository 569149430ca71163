// Stand-in for Minecraft's ParticleEngine (with ParticleProvider): only what Iso's Weaponary calls.
package net.minecraft.client.particle;
import com.google.gson.JsonParser;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ParticleEngine {
    public interface ParticleProvider<T extends ParticleOptions> { Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed); }
    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
    /**
     * Keeps one list for all particles, while the game groups them by render type.
     */
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>(); public final List<Particle> particles = new ArrayList<>();
    protected ClientLevel level; private final TextureManager textures;
    public ParticleEngine(ClientLevel level, TextureManager textures) { this.level = level; this.textures = textures; }
    public void setLevel(ClientLevel level) { this.level = level; particles.clear(); }
    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }
    // The sprite set is bound from the type's description, particles/<path>.json: its texture list, sprites of the particle atlas.
    // Without one the set stays empty and making its particle fails, as in the game.
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        var id = net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.getKey(type); List<TextureAtlas.Sprite> sprites = new ArrayList<>();
        try (var in = new java.io.InputStreamReader(ResourceProvider.classpath().open(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "particles/" + id.getPath() + ".json")))) {
            for (var texture : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) sprites.add(textures.getTexture(TextureAtlas.LOCATION_PARTICLES).getSprite(ResourceLocation.parse(texture.getAsString())));
        } catch (java.io.IOException missing) { } // the game logs the missing texture list
        register(type, registration.create(new SpriteSet() {
            public TextureAtlas.Sprite get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / lifetime); }
            public TextureAtlas.Sprite get(net.minecraft.util.RandomSource r) { return sprites.get(r.nextInt(sprites.size())); }
        }));
    }
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {
        var provider = (ParticleProvider<ParticleOptions>) providers.get(o.getType()); Particle p = provider == null || level == null ? null : provider.createParticle(o, level, x, y, z, dx, dy, dz);
        if (p != null) add(p);
        return p;
    }
    /**
     * Adds the particle at once, while the game's ParticleEngine queues new particles and takes
     * them in on its next tick.
     */
    public void add(Particle particle) { particles.add(particle); }
    public void tick() { for (Particle p : List.copyOf(particles)) p.tick(); particles.removeIf(p -> !p.isAlive()); }
}
