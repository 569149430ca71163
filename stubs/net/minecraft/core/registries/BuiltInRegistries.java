// Stand-in for Minecraft's BuiltInRegistries: only what Iso's Weaponary calls.
package net.minecraft.core.registries;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.Fluid;
public final class BuiltInRegistries {
  // Every registry by its key's location (NeoForge's own are added by their creator).
  public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
  /**
   * These are plain registries, so an unknown id gives null; Minecraft's item, block, fluid and
   * entity type registries are defaulted and give air, air, empty and pig instead.
   */
  public static final Registry<Item> ITEM = make(Registries.ITEM);
  public static final Registry<Block> BLOCK = make(Registries.BLOCK);
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE);
  public static final Registry<Fluid> FLUID = make(Registries.FLUID);
  public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE);
  public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT);
  public static final Registry<Attribute> ATTRIBUTE = make(Registries.ATTRIBUTE);
  public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT);
  public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.PARTICLE_TYPE);
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = make(Registries.DATA_COMPONENT_TYPE);
  public static final Registry<StructurePieceType> STRUCTURE_PIECE = make(Registries.STRUCTURE_PIECE);
  public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = make(Registries.POINT_OF_INTEREST_TYPE);
  private static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key) { return Registry.register(REGISTRY, key.location(), new Registry<>(key)); }
  static { make(Registries.CREATIVE_MODE_TAB); make(Registries.STRUCTURE_TYPE); make(Registries.FEATURE); } // registries no line names by field
}
