// Stand-in for Minecraft's Unbreakable component: only what Iso's Weaponary calls.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {}
