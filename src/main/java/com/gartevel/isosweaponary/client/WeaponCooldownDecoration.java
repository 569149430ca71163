/*
 * Registers a slot decoration for the blade, on the client mod bus. It draws a half-transparent
 * white bar over the 16-pixel icon, and the bar's height matches the cooldown fraction. The bar is
 * anchored at the bottom, so it shrinks downward as the cooldown runs out.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.registry.ModItems;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT,
        bus = EventBusSubscriber.Bus.MOD)
public final class WeaponCooldownDecoration {
    @SubscribeEvent
    public static void register(final RegisterItemDecorationsEvent event) {
        event.register(ModItems.TIANTUI_STARS_BLADE.get(), (graphics, font, stack, x, y) -> {
            float fraction = TiantuiActionClientState.cooldownFraction();
            if (fraction > 0) {
                // With a fraction of 0.25, top is y + 12 and the height is ceil(4) = 4, so only
                // the bottom 4 pixels are covered.
                int top = y + Mth.floor(16 * (1 - fraction));
                graphics.fill(RenderType.guiOverlay(), x, top, x + 16, top + Mth.ceil(16 * fraction),
                        0x7FFFFFFF);
            }
            return false;
        });
    }

    private WeaponCooldownDecoration() {
    }
}
