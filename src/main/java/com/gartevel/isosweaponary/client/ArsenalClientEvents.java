/*
 * Client-side handler for left clicks on empty air. When the main-hand item has an arsenal kind,
 * or is a TiantuiStarsBladeItem, it sends an empty ArsenalSwingPayload to the server.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.IsosWeaponary;
import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.network.ArsenalSwingPayload;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = IsosWeaponary.MOD_ID, value = Dist.CLIENT)
public final class ArsenalClientEvents {
    @SubscribeEvent
    public static void emptySwing(PlayerInteractEvent.LeftClickEmpty event) {
        // A null kind means ArsenalCombat does not treat the held item as an arsenal weapon, so
        // the blade item needs its own check.
        if (ArsenalCombat.kind(event.getEntity().getMainHandItem()) != null
                || event.getEntity().getMainHandItem().getItem() instanceof TiantuiStarsBladeItem) {
            PacketDistributor.sendToServer(new ArsenalSwingPayload());
        }
    }

    /**
     * Only static event handlers live here, so the class is never instantiated.
     */
    private ArsenalClientEvents() {
    }
}
