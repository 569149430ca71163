/*
 * Multiplies the FOV modifier already computed for the local player by the blade's FOV multiplier,
 * so other modifiers such as sprinting still apply. Events for other players are left unchanged.
 */
package com.gartevel.isosweaponary.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class WeaponFovHandler {
    @SubscribeEvent
    public static void onComputeFov(final ComputeFovModifierEvent event) {
        if (event.getPlayer() == Minecraft.getInstance().player) {
            event.setNewFovModifier(event.getNewFovModifier()
                    * TiantuiBladeClientState.getFovMultiplier());
        }
    }

    private WeaponFovHandler() {
    }
}
