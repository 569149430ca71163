// Stand-in for Minecraft's RandomState: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen;

public final class RandomState {} // no noise here: the chunk generator reads the level's blocks
