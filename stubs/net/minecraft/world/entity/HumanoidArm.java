// Stand-in for Minecraft's HumanoidArm: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

public enum HumanoidArm { LEFT, RIGHT }
