/*
 * Registers a HUD layer that draws, while a reaper is in the main hand, a small hotbar-style box
 * left of the hotbar showing an icon and the item's soul count.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ReaperSoulHud {
    private static final ResourceLocation FRAME = ResourceLocation.withDefaultNamespace("textures/gui/sprites/hud/hotbar.png");
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("isosweaponary", "textures/gui/reaper_soul.png");

    @SubscribeEvent public static void register(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("isosweaponary", "reaper_souls"), (g, delta) -> {
            Minecraft mc = Minecraft.getInstance(); LocalPlayer p = mc.player;
            if (p == null || p.isSpectator() || mc.options.hideGui || ArsenalCombat.kind(p.getMainHandItem()) != ArsenalKind.REAPER) return;
            // Shift further left when the offhand slot is drawn on that side
            int gap = !p.getOffhandItem().isEmpty() && p.getMainArm() == HumanoidArm.RIGHT ? 29 : 0;
            // 91 is half the 182-pixel hotbar, and 50 more leaves room for the 44-pixel box. The
            // result is clamped at 0 on narrow screens, and y aligns with the 22-pixel hotbar.
            int x = Math.max(0, g.guiWidth() / 2 - 91 - 50 - gap), y = g.guiHeight() - 22;
            // Frame built from the hotbar texture: left edge, stretched middle, right edge
            g.blit(FRAME, x, y, 0, 0, 3, 22, 182, 22);
            // A 1-pixel column from u=7 is repeated 38 times to fill x+3 through x+40.
            for (int i = 3; i < 41; i++) g.blit(FRAME, x + i, y, 7, 0, 1, 22, 182, 22);
            g.blit(FRAME, x + 41, y, 179, 0, 3, 22, 182, 22);
            // The 5×9 icon texture is drawn stretched to 10×18, with blending so its transparency
            // shows.
            RenderSystem.enableBlend(); g.blit(ICON, x + 5, y + 2, 10, 18, 0, 0, 5, 9, 5, 9); RenderSystem.disableBlend();
            // A missing SOULS component reads as 0, and the value is clamped to 0..50.
            g.drawString(mc.font, Integer.toString(Math.clamp(p.getMainHandItem().getOrDefault(ModDataComponents.SOULS.get(), 0), 0, 50)), x + 22, y + 7, 0xFFFFFF, true);
        });
    }
    private ReaperSoulHud() {}
}
