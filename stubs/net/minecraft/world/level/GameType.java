// Stand-in for Minecraft's GameType: only what Iso's Weaponary calls.
package net.minecraft.world.level;

/**
 * Minecraft's GameType also has ADVENTURE, which is absent here.
 */
public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
