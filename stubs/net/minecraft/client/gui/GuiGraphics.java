// Stand-in for Minecraft's GuiGraphics: only what Iso's Weaponary calls. Keeps what it blits, fills and draws.
package net.minecraft.client.gui;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public static final Map<net.minecraft.world.item.Item, List<net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent.IItemDecorator>> DECORATORS = new HashMap<>(); // by RegisterItemDecorationsEvent
    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { }
    public record Fill(RenderType type, int x1, int y1, int x2, int y2, int color) { }
    public record Text(String text, int x, int y, int color, boolean shadow) { }
    public final List<Blit> blits = new ArrayList<>(); public final List<Fill> fills = new ArrayList<>(); public final List<Text> texts = new ArrayList<>();
    public int width = 427, height = 240; // an 854 by 480 window at GUI scale 2
    /**
     * Ignores both arguments, while the game's GuiGraphics draws into the buffers it is given.
     */
    public GuiGraphics(net.minecraft.client.Minecraft mc, MultiBufferSource.BufferSource buffers) { }
    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public void blit(ResourceLocation t, int x, int y, float u, float v, int w, int h, int tw, int th) { blit(t, x, y, w, h, u, v, w, h, tw, th); }
    public void blit(ResourceLocation t, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) { blits.add(new Blit(t, x, y, w, h, u, v, uw, vh, tw, th)); }
    public void fill(RenderType type, int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(type, Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color)); }
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(new Text(text, x, y, color, shadow)); return x + font.width(text) + (shadow ? 1 : 0); }
    public void renderItemDecorations(Font font, net.minecraft.world.item.ItemStack stack, int x, int y) {
        // Runs only the decorators registered for the item, without the count, durability bar or
        // cooldown overlay the game draws.
        for (var d : DECORATORS.getOrDefault(stack.getItem(), List.of())) if (!stack.isEmpty()) d.render(this, font, stack, x, y);
    }
}
