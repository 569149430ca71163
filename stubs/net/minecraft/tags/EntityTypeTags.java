// Stand-in for Minecraft's EntityTypeTags: only what Iso's Weaponary calls.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
public interface EntityTypeTags {
  TagKey<EntityType<?>> SENSITIVE_TO_SMITE = create("sensitive_to_smite"), UNDEAD = create("undead"), FREEZE_IMMUNE_ENTITY_TYPES = create("freeze_immune_entity_types"),
      IGNORES_POISON_AND_REGEN = create("ignores_poison_and_regen");
  private static TagKey<EntityType<?>> create(String name) { return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
