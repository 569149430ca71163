// Stand-in for Minecraft's Gui (with LayeredDraw and DeltaTracker): only what Iso's Weaponary calls.
package net.minecraft.client.gui;
import java.util.*;

public class Gui {
    public interface DeltaTracker {}
    public interface Layer { void render(GuiGraphics graphics, DeltaTracker deltaTracker); }
    public final List<Map.Entry<net.minecraft.resources.ResourceLocation, Layer>> layers = new ArrayList<>(); // from RegisterGuiLayersEvent, in order
    public void render(GuiGraphics graphics, DeltaTracker delta) { for (var layer : layers) layer.getValue().render(graphics, delta); }
}
