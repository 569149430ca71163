// Stand-in for Minecraft's SimpleParticleType: only what Iso's Weaponary calls.
package net.minecraft.core.particles;
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
  public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }
  public SimpleParticleType getType() { return this; }
}
