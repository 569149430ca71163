// Stand-in for Minecraft's SoundSource: only what Iso's Weaponary calls.
package net.minecraft.sounds;
public enum SoundSource { BLOCKS, HOSTILE, NEUTRAL, PLAYERS }
