// Stand-in for Minecraft's PlayerRenderer: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.entity.player;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

public class PlayerRenderer extends EntityRenderer<Player> {
    private final PlayerModel<Player> model;
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) { super(context); model = new PlayerModel<>(PlayerModel.createMesh(slim), slim); }
    // RenderPlayerEvent.Pre may cancel; else the model is posed (setupAnim) and drawn.
    @Override public void render(Player p, float yaw, float pt, com.mojang.blaze3d.vertex.PoseStack pose, net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
        // No RenderPlayerEvent.Post follows the draw, unlike NeoForge's renderer.
        if (!net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, this, pt, pose, buffers, light)).isCanceled()) renderModel(model, p, pt, pose, buffers, light, () -> pose.scale(0.9375F, 0.9375F, 0.9375F));
    }
    /**
     * Always Steve's skin; Minecraft uses each player's own.
     */
    @Override public ResourceLocation getTextureLocation(Player p) { return ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"); }
}
