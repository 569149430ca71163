// Stand-in for Minecraft's ParticleType: only what Iso's Weaponary calls.
package net.minecraft.core.particles;
public abstract class ParticleType<T extends ParticleOptions> {
  protected ParticleType(boolean overrideLimiter) {} // the particle limit is not rebuilt
}
