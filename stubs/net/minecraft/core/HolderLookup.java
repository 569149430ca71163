// Stand-in for Minecraft's HolderLookup: only what Iso's Weaponary calls.
package net.minecraft.core;
public interface HolderLookup<T> {
  interface Provider {} // the stand-in's registries are the built-in ones
}
