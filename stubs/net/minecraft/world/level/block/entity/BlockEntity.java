// Stand-in for Minecraft's BlockEntity (with NeoForge's persistent data): only what Iso's Weaponary calls.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
  private final BlockEntityType<?> type; protected Level level; protected final BlockPos worldPosition;
  private BlockState blockState; private boolean remove; private CompoundTag persistentData = new CompoundTag();
  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.worldPosition = pos; this.blockState = state; }
  public BlockEntityType<?> getType() { return type; }
  public Level getLevel() { return level; } public void setLevel(Level level) { this.level = level; }
  public BlockPos getBlockPos() { return worldPosition; }
  public BlockState getBlockState() { return blockState; } public void setBlockState(BlockState state) { blockState = state; }
  public boolean isRemoved() { return remove; } public void setRemoved() { remove = true; }
  public void setChanged() {} // chunks are not saved, so nothing reads the dirty mark
  public CompoundTag getPersistentData() { return persistentData; }
  protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
  protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
}
