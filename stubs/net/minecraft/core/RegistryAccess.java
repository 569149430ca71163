// Stand-in for Minecraft's RegistryAccess: only what Iso's Weaponary calls.
package net.minecraft.core;
public interface RegistryAccess extends HolderLookup.Provider {} // the stand-in's registries are the built-in ones
