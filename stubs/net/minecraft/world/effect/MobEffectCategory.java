// Stand-in for Minecraft's MobEffectCategory: only what Iso's Weaponary calls.
package net.minecraft.world.effect;

public enum MobEffectCategory { HARMFUL, NEUTRAL }
