// Stand-in for NeoForge's RegisterParticleProvidersEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import static net.minecraft.client.Minecraft.getInstance;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.*;

public class RegisterParticleProvidersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleEngine.ParticleProvider<T> provider) { getInstance().particleEngine.register(type, provider); }
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) { getInstance().particleEngine.register(type, registration); }
}
