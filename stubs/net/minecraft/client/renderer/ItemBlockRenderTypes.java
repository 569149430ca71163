// Stand-in for Minecraft's ItemBlockRenderTypes: only what Iso's Weaponary calls.
package net.minecraft.client.renderer;
import java.util.*;
import net.minecraft.world.level.material.*;

public class ItemBlockRenderTypes {
    private static final Map<Fluid, RenderType> FLUIDS = new HashMap<>();
    public static void setRenderLayer(Fluid fluid, RenderType type) { FLUIDS.put(fluid, type); }
    /**
     * Water is solid until set; Minecraft presets it translucent.
     */
    public static RenderType getRenderLayer(FluidState state) { return FLUIDS.getOrDefault(state.getType(), RenderType.solid()); }
}
