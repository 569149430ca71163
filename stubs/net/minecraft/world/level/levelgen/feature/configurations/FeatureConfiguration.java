// Stand-in for Minecraft's FeatureConfiguration: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
