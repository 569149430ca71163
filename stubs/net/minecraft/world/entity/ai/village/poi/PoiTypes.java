// Stand-in for Minecraft's PoiTypes: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.village.poi;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class PoiTypes {
  /**
   * Only beehive and bee nest are registered in this stub; the game also registers beds, bells,
   * villager workstations and more.
   */
  public static final ResourceKey<PoiType> BEEHIVE = register("beehive", () -> Blocks.BEEHIVE), BEE_NEST = register("bee_nest", () -> Blocks.BEE_NEST);
  private static ResourceKey<PoiType> register(String id, Supplier<Block> block) {
    ResourceKey<PoiType> key = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace(id));
    Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, key.location(), new PoiType(s -> s.is(block.get()))); return key;
  }
}
