// Stand-in for Minecraft's ItemRenderer: only what Iso's Weaponary calls. Keeps each item drawn and draws it as one quad.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, boolean leftHand, Matrix4f pose, int light) { }
    public final List<Rendered> rendered = new ArrayList<>();
    public void renderStatic(ItemStack stack, ItemDisplayContext ctx, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        renderStatic(null, stack, ctx, false, pose, buffers, level, light, overlay, seed);
    }
    /**
     * Entity, level and seed go unused; Minecraft resolves the item's model from them.
     */
    public void renderStatic(net.minecraft.world.entity.LivingEntity e, ItemStack stack, ItemDisplayContext ctx, boolean leftHand, PoseStack pose, MultiBufferSource buffers, Level level, int light, int overlay, int seed) {
        if (stack.isEmpty()) return;
        Matrix4f m = pose.last().pose(); rendered.add(new Rendered(stack, ctx, leftHand, new Matrix4f(m), light));
        // Always the block atlas; Minecraft's render type comes from the model.
        VertexConsumer b = buffers.getBuffer(RenderType.entityCutoutNoCull(net.minecraft.client.renderer.texture.TextureAtlas.LOCATION_BLOCKS));
        for (int i = 0; i < 4; i++) b.addVertex(m, i == 1 || i == 2 ? 0.5F : -0.5F, i < 2 ? -0.5F : 0.5F, 0).setColor(-1).setUv(i == 1 || i == 2 ? 1 : 0, i < 2 ? 1 : 0).setOverlay(overlay).setLight(light);
    }
}
