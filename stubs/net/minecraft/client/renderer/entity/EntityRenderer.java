// Stand-in for Minecraft's EntityRenderer: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.*;
import net.minecraft.util.Mth;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) { }
    public boolean shouldRender(T entity, net.minecraft.client.renderer.culling.Frustum frustum, double camX, double camY, double camZ) { return true; } // no culling here: nothing renders through a frustum
    public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) { } // no name tags here
    public abstract net.minecraft.resources.ResourceLocation getTextureLocation(T entity);
    // A living entity's model: turned to its yaw, flipped upright, scaled, posed and drawn.
    protected <E extends T> void renderModel(net.minecraft.client.model.EntityModel<E> model, E e, float pt, PoseStack pose, MultiBufferSource buffers, int light, Runnable scale) {
        // Uses yaw, not body yaw, with no limb swing or head turn, unlike Minecraft.
        pose.pushPose(); pose.mulPose(new org.joml.Quaternionf().rotationY((180 - Mth.lerp(pt, e.yRotO, e.getYRot())) * Mth.PI / 180)); pose.scale(-1, -1, 1); scale.run(); pose.translate(0, -1.501F, 0);
        model.setupAnim(e, 0, 0, e.tickCount + pt, 0, e.getXRot());
        model.renderToBuffer(pose, buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(e))), light, net.minecraft.client.renderer.texture.OverlayTexture.NO_OVERLAY, -1); pose.popPose();
    }
}
