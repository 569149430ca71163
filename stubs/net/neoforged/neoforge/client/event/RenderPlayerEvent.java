// Stand-in for NeoForge's RenderPlayerEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.world.entity.player.Player;

public abstract class RenderPlayerEvent extends net.neoforged.neoforge.event.entity.player.PlayerEvent {
    protected RenderPlayerEvent(Player player) { super(player); }
    public static class Pre extends RenderPlayerEvent implements net.neoforged.bus.api.ICancellableEvent {
        /**
         * Keeps only the player; NeoForge also exposes the other arguments.
         */
        public Pre(Player player, net.minecraft.client.renderer.entity.player.PlayerRenderer renderer, float partialTick, com.mojang.blaze3d.vertex.PoseStack pose, net.minecraft.client.renderer.MultiBufferSource buffers, int light) { super(player); }
    }
}
