// Stand-in for Minecraft's EntityRenderDispatcher: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.entity;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public final EntityRendererProvider.Context context; public final EntityRenderer<Player> playerRenderer;
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>(); // from EntityRenderersEvent.RegisterRenderers; vanilla types have none here
    /**
     * Only the wide player model here; Minecraft's dispatcher picks a slim or wide renderer from
     * the player's skin.
     */
    public EntityRenderDispatcher(ItemRenderer items) { context = new EntityRendererProvider.Context(this, items); playerRenderer = new net.minecraft.client.renderer.entity.player.PlayerRenderer(context, false); }
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) { return (EntityRenderer<? super T>) (entity instanceof Player ? playerRenderer : renderers.get(entity.getType())); }
}
