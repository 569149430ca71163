// Stand-in for Minecraft's Frustum: only what Iso's Weaponary calls (the type of EntityRenderer.shouldRender's parameter).
package net.minecraft.client.renderer.culling;

public class Frustum {}
