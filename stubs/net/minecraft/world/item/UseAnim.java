// Stand-in for Minecraft's UseAnim: only what Iso's Weaponary calls.
package net.minecraft.world.item;

/**
 * Minecraft's UseAnim has more values; only these three are here.
 */
public enum UseAnim { NONE, BLOCK, SPEAR }
