// Stand-in for Minecraft's ItemInHandRenderer: only what Iso's Weaponary calls.
package net.minecraft.client.renderer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
    private final ItemRenderer items;
    /**
     * The Minecraft and dispatcher arguments go unused in this stub, which keeps only the item
     * renderer.
     */
    public ItemInHandRenderer(net.minecraft.client.Minecraft minecraft, EntityRenderDispatcher dispatcher, ItemRenderer items) { this.items = items; }
    public void renderItem(net.minecraft.world.entity.LivingEntity e, ItemStack stack, ItemDisplayContext ctx, boolean leftHand, com.mojang.blaze3d.vertex.PoseStack pose, MultiBufferSource buffers, int light) {
        items.renderStatic(e, stack, ctx, leftHand, pose, buffers, e.level(), light, net.minecraft.client.renderer.texture.OverlayTexture.NO_OVERLAY, e.getId() + ctx.ordinal());
    }
}
