// Stand-in for Minecraft's FluidState: only what Iso's Weaponary calls.
package net.minecraft.world.level.material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No properties such as level or falling, unlike the game's.
 */
public record FluidState(Fluid getType) {
  public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(getType).is(tag); }
  public boolean isEmpty() { return getType == Fluids.EMPTY; }
  public boolean isSource() { return getType.isSource(this); }
  public BlockState createLegacyBlock() { return getType.createLegacyBlock(this); }
}
