/*
 * Tracks the local player's Tiantui blade each client tick. It eases a field-of-view multiplier
 * toward a value based on the held charges and starts or finishes the reload sound when reloading
 * begins or ends. getFovMultiplier adds an extra zoom during a reload that ramps in and out.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.item.TiantuiSkillTuning;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.registry.ModDataComponents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class TiantuiBladeClientState {
    private static boolean wasReloading;
    private static float chargeFov = 1.0f;
    private static TiantuiReloadSound activeReloadSound;

    public static void tick() {
        LocalPlayer player = Minecraft.getInstance().player;
        int charges = player == null ? 0 : player.getMainHandItem().getOrDefault(ModDataComponents.CHARGE.get(), 0);
        // Each charge narrows the view by 3.5%, so 3 charges gives a target of 0.895.
        float target = 1f - 0.035f * Math.clamp(charges, 0, TiantuiSkillTuning.MAX_CHARGES);
        // The value moves 30% of the remaining distance each tick, and with no player it snaps
        // back to 1.
        chargeFov = player == null ? 1f : chargeFov + (target - chargeFov) * 0.3f;
        boolean reloading = isReloading();
        // The sound starts only on the tick reloading begins and is finished on the tick it stops,
        // which keeps one sound per reload.
        if (reloading && !wasReloading) {
            activeReloadSound = new TiantuiReloadSound(Minecraft.getInstance().player);
            Minecraft.getInstance().getSoundManager().play(activeReloadSound);
        } else if (!reloading && wasReloading && activeReloadSound != null) {
            activeReloadSound.finish();
            activeReloadSound = null;
        }
        wasReloading = reloading;
    }

    public static boolean isReloading() { LocalPlayer player = Minecraft.getInstance().player; return player != null && isReloading(player.getMainHandItem(), player); }

    public static boolean isReloading(ItemStack stack, LivingEntity entity) {
        return TiantuiStarsBladeItem.isReloading(entity, stack);
    }

    public static int getReloadTicks() {
        // The remaining use ticks count down during the reload.
        LocalPlayer player = Minecraft.getInstance().player; return isReloading() ? player.getUseItemRemainingTicks() : 0;
    }

    public static float getFovMultiplier() {
        if (!isReloading()) return chargeFov;
        int ticks = getReloadTicks();
        // Ease the zoom in at the start of the reload and out at its end
        float strength = Math.clamp(Math.min(TiantuiStarsBladeItem.RELOAD_DURATION - ticks, ticks) / 5f, 0f, 1f);
        return (1f - 0.10f * strength) * chargeFov;
    }
    private TiantuiBladeClientState() {}
}
