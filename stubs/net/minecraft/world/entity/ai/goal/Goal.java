// Stand-in for Minecraft's Goal: only what Iso's Weaponary calls (goals are kept as lists, never run).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
