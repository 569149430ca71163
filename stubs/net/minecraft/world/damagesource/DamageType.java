// Stand-in for Minecraft's DamageType: only what Iso's Weaponary calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) { }
