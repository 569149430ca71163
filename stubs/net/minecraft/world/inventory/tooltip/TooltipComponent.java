// Stand-in for Minecraft's TooltipComponent: only what Iso's Weaponary calls.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {}
