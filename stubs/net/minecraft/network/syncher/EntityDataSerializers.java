// Stand-in for Minecraft's EntityDataSerializers: only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
import net.minecraft.world.item.ItemStack;
public class EntityDataSerializers {
  public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() { public ItemStack copy(ItemStack s) { return s.copy(); } };
}
