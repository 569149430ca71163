// Stand-in for Minecraft's DustParticleOptions: only what Iso's Weaponary calls.
package net.minecraft.core.particles;
import org.joml.Vector3f;
/**
 * Scale unclamped; Minecraft clamps 0.01 to 4.
 */
public record DustParticleOptions(Vector3f getColor, float getScale) implements ParticleOptions {
  public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
}
