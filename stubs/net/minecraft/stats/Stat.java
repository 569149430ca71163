// Stand-in for Minecraft's Stat: only what Iso's Weaponary calls.
package net.minecraft.stats;
public record Stat<T>(StatType<T> type, T value) {}
