// Stand-in for Minecraft's FlowingFluid: only what Iso's Weaponary calls.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {} // fluids do not spread in the stand-in
