// Stand-in for Minecraft's EquipmentSlot: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD; public boolean isArmor() { return ordinal() > 1; } }
