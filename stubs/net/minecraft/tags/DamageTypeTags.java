// Stand-in for Minecraft's DamageTypeTags: only what Iso's Weaponary calls.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
public interface DamageTypeTags {
  TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability"), BYPASSES_ARMOR = create("bypasses_armor"), BYPASSES_COOLDOWN = create("bypasses_cooldown");
  private static TagKey<DamageType> create(String name) { return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
