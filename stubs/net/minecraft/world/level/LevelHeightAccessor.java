// Stand-in for Minecraft's LevelHeightAccessor: only what Iso's Weaponary calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor { int getMinBuildHeight(); int getMaxBuildHeight(); }
