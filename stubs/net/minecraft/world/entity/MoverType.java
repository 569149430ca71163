// Stand-in for Minecraft's MoverType: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

public enum MoverType { SELF }
