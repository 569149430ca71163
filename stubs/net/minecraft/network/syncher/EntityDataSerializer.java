// Stand-in for Minecraft's EntityDataSerializer: only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
public interface EntityDataSerializer<T> {
  default T copy(T value) { return value; }
}
