// Stand-in for Minecraft's ItemDisplayContext: only what Iso's Weaponary calls.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND
}
