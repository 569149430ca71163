// Stand-in for Minecraft's EquipmentSlotGroup: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR;
    public boolean test(EquipmentSlot slot) { return this == ANY || (this == HAND ? !slot.isArmor() : this == ARMOR ? slot.isArmor() : name().equals(slot.name())); }
}
