package com.gartevel.isosweaponary.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.BeeRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.animal.Bee;

/** Draws the Queen Bee as a bee scaled to her type's size (a bee is 0.7 by 0.6). */
public final class QueenBeeRenderer extends BeeRenderer {
    public QueenBeeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void scale(Bee bee, PoseStack poseStack, float partialTick) {
        // Scales by the type's size over a bee's. A 1.5 by 1.3 type draws 1.5/0.7 ≈ 2.14 wide and
        // deep, and 1.3/0.6 ≈ 2.17 high.
        float width = bee.getType().getWidth() / 0.7F;
        poseStack.scale(width, bee.getType().getHeight() / 0.6F, width);
    }
}
