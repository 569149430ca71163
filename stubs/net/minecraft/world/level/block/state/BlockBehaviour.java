// Stand-in for Minecraft's BlockBehaviour: only what Iso's Weaponary calls.
package net.minecraft.world.level.block.state;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  protected final Properties properties;
  protected BlockBehaviour(Properties properties) { this.properties = properties; }
  // A full cube's outline, none for air and liquids (the look passes through them).
  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.air || properties.liquid ? Shapes.empty() : Shapes.block(); }
  protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty(); }
  protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

  public static class Properties implements Cloneable {
    boolean hasCollision = true, air, liquid; float destroyTime; ToIntFunction<BlockState> lightEmission = s -> 0;
    public static Properties of() { return new Properties(); }
    public static Properties ofFullCopy(BlockBehaviour block) { try { return (Properties) block.properties.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); } }
    public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; } // no explosions here
    public Properties strength(float strength) { return strength(strength, strength); }
    public Properties lightLevel(ToIntFunction<BlockState> emission) { lightEmission = emission; return this; }
    public Properties noOcclusion() { return this; } // nothing is rendered by occlusion here
    public Properties noCollission() { hasCollision = false; return this; }
    public Properties air() { air = true; return this; }
    public Properties liquid() { liquid = true; return this; }
  }
}
