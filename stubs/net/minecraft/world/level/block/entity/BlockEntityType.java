// Stand-in for Minecraft's BlockEntityType: only what Iso's Weaponary calls.
package net.minecraft.world.level.block.entity;
import com.mojang.datafixers.types.Type;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
  public static final BlockEntityType<BeehiveBlockEntity> BEEHIVE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.withDefaultNamespace("beehive"), Builder.of(BeehiveBlockEntity::new, Blocks.BEE_NEST, Blocks.BEEHIVE).build(null));
  private final BlockEntitySupplier<? extends T> factory;
  private BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }
  public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
  public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
  public record Builder<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory) {
    // The valid blocks are not kept: the level makes a block entity from its EntityBlock.
    public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { return new Builder<>(factory); }
    public BlockEntityType<T> build(Type<?> dataType) { return new BlockEntityType<>(factory); }
  }
}
