// Stand-in for Minecraft's ParticleTypes: only what Iso's Weaponary calls.
package net.minecraft.core.particles;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
public interface ParticleTypes {
  ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>(false) {});
  SimpleParticleType EXPLOSION = simple("explosion"), FALLING_HONEY = simple("falling_honey"), FLAME = simple("flame"), PORTAL = simple("portal"),
      REVERSE_PORTAL = simple("reverse_portal"), SMOKE = simple("smoke"), SNOWFLAKE = simple("snowflake"), SOUL = simple("soul"), SWEEP_ATTACK = simple("sweep_attack");
  private static SimpleParticleType simple(String id) { return register(id, new SimpleParticleType(false)); }
  private static <T extends ParticleType<?>> T register(String id, T type) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(id), type); }
}
