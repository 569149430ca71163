// Stand-in for Minecraft's BlockState: only what Iso's Weaponary calls.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
  private final Block block; private final Map<Property<?>, Comparable<?>> values;
  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }
  public Block getBlock() { return block; }
  public boolean is(Block b) { return block == b; }
  public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(block).is(tag); }
  public <T extends Comparable<T>> T getValue(Property<T> p) {
    if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p.getName() + " as it does not exist in " + this);
    return p.getValueClass().cast(values.get(p));
  }
  /**
   * Any property can be added here; Minecraft throws IllegalArgumentException when the state lacks
   * the property and returns a shared state rather than a new one.
   */
  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V v) { Map<Property<?>, Comparable<?>> m = new HashMap<>(values); m.put(p, v); return new BlockState(block, m); }
  private BlockBehaviour.Properties props() { return block.properties; }
  public boolean isAir() { return props().air; }
  public boolean isSolid() { return props().hasCollision && !props().liquid && !props().air; }
  public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }
  public boolean hasBlockEntity() { return block instanceof EntityBlock; }
  public FluidState getFluidState() { return block.getFluidState(this); }
  public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }
  public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return block.getCollisionShape(this, level, pos, CollisionContext.empty()); }
  @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
  @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
  @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}" + values; }
}
