// Stand-in for Minecraft's RenderSystem: only what Iso's Weaponary calls. No GL: each call only sets GL state.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() { } // GL state
    public static void disableBlend() { } // GL state
    public static void defaultBlendFunc() { } // GL state
    public static void depthMask(boolean write) { } // GL state
    public static void setShaderTexture(int unit, net.minecraft.resources.ResourceLocation texture) { } // GL state
    public static void setShader(java.util.function.Supplier<net.minecraft.client.renderer.ShaderInstance> shader) { } // GL state
}
