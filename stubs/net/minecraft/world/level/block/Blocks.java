// Stand-in for Minecraft's Blocks: only what Iso's Weaponary calls.
package net.minecraft.world.level.block;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
  public static final Block AIR = reg("air", new Block(Properties.of().noCollission().air())), CAVE_AIR = reg("cave_air", new Block(Properties.of().noCollission().air())),
    STONE = reg("stone", new Block(Properties.of().strength(1.5F, 6F)), BlockTags.MINEABLE_WITH_PICKAXE), BEDROCK = reg("bedrock", new Block(Properties.of().strength(-1F, 3600000F))),
    WATER = reg("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission().strength(100F).liquid())),
    HONEYCOMB_BLOCK = reg("honeycomb_block", new Block(Properties.of().strength(0.6F))), SHROOMLIGHT = reg("shroomlight", new Block(Properties.of().strength(1F).lightLevel(s -> 15))),
    BEE_NEST = reg("bee_nest", new BeehiveBlock(Properties.of().strength(0.3F))), BEEHIVE = reg("beehive", new BeehiveBlock(Properties.of().strength(0.6F)));
  /**
   * Tags are fixed here at registration; Minecraft loads them from data packs, so only stone
   * carries a tag in this stub.
   */
  @SafeVarargs private static Block reg(String id, Block block, TagKey<Block>... tags) {
    Registry.registerForHolder(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block).tags.addAll(List.of(tags)); return block;
  }
}
