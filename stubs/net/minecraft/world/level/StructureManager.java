// Stand-in for Minecraft's StructureManager: only what Iso's Weaponary calls.
package net.minecraft.world.level;

public class StructureManager {} // structure starts are not kept
