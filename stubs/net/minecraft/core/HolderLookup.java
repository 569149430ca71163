// Stand-in for Minecraft's HolderLookup: only what Iso's Weaponary calls.
package net.minecraft.core;
public interface HolderLookup<T> {
  interface Provider {} // the registries a save or load may look in; the stand-in's are the built-in ones
}
