// Stand-in for Minecraft's block state Property: only what Iso's Weaponary calls.
package net.minecraft.world.level.block.state.properties;

public record Property<T extends Comparable<T>>(String getName, Class<T> getValueClass) {}
