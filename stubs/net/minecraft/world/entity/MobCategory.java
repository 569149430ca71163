// Stand-in for Minecraft's MobCategory: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
