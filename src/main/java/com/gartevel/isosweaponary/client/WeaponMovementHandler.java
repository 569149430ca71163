/*
 * Handles each movement-input update for the local player by trying its movement overrides in a
 * fixed order: echo step, then blade action, then dash. The first one that applies movement ends
 * handling, so later ones, including their own stop checks, do not run in that update. If none
 * applies, reloading on foot halves forward and strafe input and cancels sprinting.
 */
package com.gartevel.isosweaponary.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class WeaponMovementHandler {
    @SubscribeEvent
    public static void onMovementInput(final MovementInputUpdateEvent event) {
        if (event.getEntity() == Minecraft.getInstance().player
                && EchoStepClientState.applyMovement(event.getInput())) {
            return;
        }
        if (event.getEntity() == Minecraft.getInstance().player
                && TiantuiActionClientState.applyMovement(event.getInput())) {
            return;
        }
        if (event.getEntity() == Minecraft.getInstance().player
                && TiantuiDashClientState.applyMovement(event.getInput())) {
            return;
        }
        // Halving turns full forward input of 1.0 into 0.5. Riding players keep their normal
        // input.
        if (event.getEntity() == Minecraft.getInstance().player
                && TiantuiBladeClientState.isReloading() && !event.getEntity().isPassenger()) {
            event.getInput().forwardImpulse *= 0.5F;
            event.getInput().leftImpulse *= 0.5F;
            event.getEntity().setSprinting(false);
        }
    }

    private WeaponMovementHandler() {
    }
}
