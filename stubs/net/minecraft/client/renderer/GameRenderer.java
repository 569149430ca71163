// Stand-in for Minecraft's GameRenderer: only what Iso's Weaponary calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    public final ItemInHandRenderer itemInHandRenderer; public final java.util.Map<String, ShaderInstance> shaders = new java.util.HashMap<>(); // from RegisterShadersEvent
    public GameRenderer(ItemInHandRenderer itemInHandRenderer) { this.itemInHandRenderer = itemInHandRenderer; }
}
