// Stand-in for Minecraft's WorldGenLevel: only what Iso's Weaponary calls.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {}
