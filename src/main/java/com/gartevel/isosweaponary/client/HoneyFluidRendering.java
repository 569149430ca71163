/*
 * Registers how the honey fluid looks on the client. The bucket is tinted from the fluid it holds,
 * the fluid type reuses the vanilla water textures with a honey tint, and the still and flowing
 * honey blocks both render translucent.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.registry.HiveContent;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.model.DynamicFluidContainerModel;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class HoneyFluidRendering {
    @SubscribeEvent
    public static void itemColors(RegisterColorHandlersEvent.Item event) {
        // DynamicFluidContainerModel.Colors tints the bucket from the fluid's client extensions,
        // which are registered below.
        event.register(new DynamicFluidContainerModel.Colors(), HiveContent.HONEY_BUCKET.get());
    }

    @SubscribeEvent
    public static void extensions(RegisterClientExtensionsEvent event) {
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override public ResourceLocation getStillTexture() {
                return ResourceLocation.withDefaultNamespace("block/water_still");
            }

            @Override public ResourceLocation getFlowingTexture() {
                return ResourceLocation.withDefaultNamespace("block/water_flow");
            }

            // This is a packed ARGB tint applied over the water textures, and its top byte is the
            // alpha.
            @Override public int getTintColor() { return 0xE6EBA52E; }
        }, HiveContent.HONEY_TYPE.get());
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork runs the render layer changes on the main thread, because client setup
        // events are dispatched in parallel.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(HiveContent.HONEY.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(HiveContent.FLOWING_HONEY.get(), RenderType.translucent());
        });
    }
}
