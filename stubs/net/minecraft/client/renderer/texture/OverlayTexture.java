// Stand-in for Minecraft's OverlayTexture: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16; // u 0, v 10
}
