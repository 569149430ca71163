// Stand-in for Minecraft's TooltipFlag: only what Iso's Weaponary calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new Default(false, false);
    boolean isAdvanced();
    boolean isCreative();
    record Default(boolean isAdvanced, boolean isCreative) implements TooltipFlag {}
}
