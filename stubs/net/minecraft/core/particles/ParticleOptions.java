// Stand-in for Minecraft's ParticleOptions: only what Iso's Weaponary calls.
package net.minecraft.core.particles;
public interface ParticleOptions {
  ParticleType<?> getType();
}
