// Stand-in for Minecraft's InteractionResult: only what Iso's Weaponary calls.
package net.minecraft.world;
public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
