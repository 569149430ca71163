// Stand-in for Minecraft's BlockTags: only what Iso's Weaponary calls.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
public interface BlockTags {
  TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe"), SWORD_EFFICIENT = create("sword_efficient");
  private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)); }
}
