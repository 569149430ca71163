// Stand-in for Minecraft's Difficulty: only what Iso's Weaponary calls.
package net.minecraft.world;
public enum Difficulty { PEACEFUL, NORMAL, HARD }
