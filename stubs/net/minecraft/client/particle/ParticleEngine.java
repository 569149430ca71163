// Stand-in for Minecraft's ParticleEngine (with ParticleProvider): only what Iso's Weaponary calls.
package net.minecraft.client.particle;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;

public class ParticleEngine {
    public interface ParticleProvider<T extends ParticleOptions> { Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed); }
    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>(); public final List<Particle> particles = new ArrayList<>();
    protected ClientLevel level; private final TextureManager textures;
    public ParticleEngine(ClientLevel level, TextureManager textures) { this.level = level; this.textures = textures; }
    public void setLevel(ClientLevel level) { this.level = level; particles.clear(); }
    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }
    // No particle description files: the sprite set is the one sprite named by the type's id.
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        var s = textures.getTexture(TextureAtlas.LOCATION_PARTICLES).getSprite(net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.getKey(type));
        register(type, registration.create(new SpriteSet() { public TextureAtlas.Sprite get(int age, int lifetime) { return s; } public TextureAtlas.Sprite get(net.minecraft.util.RandomSource r) { return s; } }));
    }
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {
        var provider = (ParticleProvider<ParticleOptions>) providers.get(o.getType()); Particle p = provider == null || level == null ? null : provider.createParticle(o, level, x, y, z, dx, dy, dz);
        if (p != null) add(p);
        return p;
    }
    public void add(Particle particle) { particles.add(particle); }
    public void tick() { for (Particle p : List.copyOf(particles)) p.tick(); particles.removeIf(p -> !p.isAlive()); }
}
