/*
 * A liquid block over the given flowing fluid, adding nothing to what LiquidBlock does with it.
 */
package com.gartevel.isosweaponary.block;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;

public final class HoneyLiquidBlock extends LiquidBlock {
    public HoneyLiquidBlock(FlowingFluid fluid, Properties properties) {
        super(fluid, properties);
    }
}
