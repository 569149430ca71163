// Stand-in for Minecraft's EntityRendererProvider: only what Iso's Weaponary calls.
package net.minecraft.client.renderer.entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    EntityRenderer<T> create(Context context);
    record Context(EntityRenderDispatcher getEntityRenderDispatcher, ItemRenderer getItemRenderer) { }
}
