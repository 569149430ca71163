/*
 * Adds the hive blocks, the honey bucket and the forgotten materials to the shared library's
 * materials tab.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isolibraries.registry.SharedCreativeTabs;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = "isosweaponary")
public final class MaterialTabContents {
    @SubscribeEvent
    public static void contents(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per creative tab, so this identity check limits the additions to
        // the shared materials tab.
        if (event.getTab() == SharedCreativeTabs.MATERIALS_BLOCKS.get()) {
            event.accept(HiveContent.NEST_ITEM.get());
            event.accept(HiveContent.COCOON_ITEM.get());
            event.accept(HiveContent.HONEY_BUCKET.get());
            event.accept(ModItems.FORGOTTEN_SCRAP.get());
            event.accept(ModItems.FORGOTTEN_INGOT.get());
        }
    }
}
