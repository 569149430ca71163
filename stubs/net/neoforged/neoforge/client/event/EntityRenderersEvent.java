// Stand-in for NeoForge's EntityRenderersEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // Creates the renderer at once; NeoForge keeps the provider until reload.
            EntityRenderDispatcher d = net.minecraft.client.Minecraft.getInstance().getEntityRenderDispatcher(); d.renderers.put(type, provider.create(d.context));
        }
    }
}
