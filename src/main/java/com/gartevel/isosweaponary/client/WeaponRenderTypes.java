/*
 * Subclasses RenderType to reach its protected create method and state shards. ECHO draws the
 * echo-wave texture as quads in the particle vertex format, using the shader that MeleeParticle
 * supplies. It uses translucent blending, no face culling, the lightmap, and colour-only writes,
 * so depth is not written.
 */
package com.gartevel.isosweaponary.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class WeaponRenderTypes extends RenderType {
    /**
     * Uses a buffer size of 256, with crumbling off and sorting on upload on so that translucent
     * quads are ordered before drawing.
     */
    public static final RenderType ECHO = create("weaponary_echo_slash", DefaultVertexFormat.PARTICLE,
            VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.builder()
                    .setShaderState(new ShaderStateShard(MeleeParticle::shader))
                    .setTextureState(new TextureStateShard(ResourceLocation.fromNamespaceAndPath("isosweaponary",
                            "textures/entity/echo_wave.png"), false, false))
                    .setTransparencyState(TRANSLUCENT_TRANSPARENCY).setCullState(NO_CULL)
                    .setLightmapState(LIGHTMAP).setWriteMaskState(COLOR_WRITE).createCompositeState(false));

    private WeaponRenderTypes() {
        // Passes only placeholder values and no-op setup and clear actions to satisfy the
        // superclass constructor.
        super("unused", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS, 256,
                false, true, () -> { }, () -> { });
    }
}
