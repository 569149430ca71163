// Stand-in for Minecraft's EntityDataSerializers (EntityDataSerializer nested as Serializer): only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
import net.minecraft.world.item.ItemStack;
public interface EntityDataSerializers {
  interface Serializer<T> { default T copy(T value) { return value; } }
  Serializer<Integer> INT = new Serializer<>() {};
  Serializer<Float> FLOAT = new Serializer<>() {};
  Serializer<Boolean> BOOLEAN = new Serializer<>() {};
  Serializer<ItemStack> ITEM_STACK = new Serializer<>() { public ItemStack copy(ItemStack s) { return s.copy(); } };
}
