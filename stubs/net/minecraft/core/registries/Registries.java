// Stand-in for Minecraft's Registries: only what Iso's Weaponary calls.
package net.minecraft.core.registries;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.Fluid;
public interface Registries {
  ResourceKey<Registry<Item>> ITEM = key("item");
  ResourceKey<Registry<Block>> BLOCK = key("block");
  ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = key("block_entity_type");
  ResourceKey<Registry<Fluid>> FLUID = key("fluid");
  ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = key("entity_type");
  ResourceKey<Registry<MobEffect>> MOB_EFFECT = key("mob_effect");
  ResourceKey<Registry<Attribute>> ATTRIBUTE = key("attribute");
  ResourceKey<Registry<SoundEvent>> SOUND_EVENT = key("sound_event");
  ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPE = key("particle_type");
  ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = key("data_component_type");
  ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = key("creative_mode_tab");
  ResourceKey<Registry<StructureType<?>>> STRUCTURE_TYPE = key("worldgen/structure_type");
  ResourceKey<Registry<StructurePieceType>> STRUCTURE_PIECE = key("worldgen/structure_piece");
  ResourceKey<Registry<Feature<?>>> FEATURE = key("worldgen/feature");
  ResourceKey<Registry<PoiType>> POINT_OF_INTEREST_TYPE = key("point_of_interest_type");
  ResourceKey<Registry<DamageType>> DAMAGE_TYPE = key("damage_type");
  ResourceKey<Registry<Level>> DIMENSION = key("dimension");
  private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name)); }
}
