/*
 * Holds the client-side copy of the local player's Tiantui action, fed by payloads in receive and
 * counted down in tick. While a phase is non-zero, applyMovement overrides the player's input and
 * velocity. Phase 3 payloads only set the cooldown that cooldownFraction reports.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.network.TiantuiActionPayload;
import com.gartevel.isosweaponary.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

public final class TiantuiActionClientState {
    /**
     * The state belongs to one LocalPlayer instance, and slot remembers the hotbar slot the action
     * started from.
     */
    private static LocalPlayer owner; private static int phase, remaining, cooldown, cooldownLength, slot; private static Vec3 velocity = Vec3.ZERO;
    public static void receive(TiantuiActionPayload data) {
        LocalPlayer player = Minecraft.getInstance().player; if (player == null) return;
        // A new player instance, such as after respawn, starts with no phase, duration or
        // cooldown.
        if (owner != player) { cooldown = 0; remaining = 0; phase = 0; owner = player; }
        // Phase 3 only syncs the cooldown; x carries its full length
        if (data.phase() == 3) { cooldown = Math.max(0, data.ticks()); cooldownLength = Math.max(cooldown, (int) data.x()); }
        else { int previousPhase = phase; phase = data.phase(); remaining = data.ticks(); slot = player.getInventory().selected; velocity = new Vec3(data.x(), data.y(), data.z()); if (phase == 0) player.setDeltaMovement(previousPhase == 1 ? player.getDeltaMovement().multiply(0, 1, 0) : Vec3.ZERO); }
    }

    public static void tick() {
        // The state resets if the player changed, is missing or died.
        Minecraft mc = Minecraft.getInstance(); if (owner != mc.player || mc.player == null || !mc.player.isAlive()) { owner = null; cooldown = 0; remaining = 0; phase = 0; return; }
        // Reaching zero remaining ticks ends the phase. A payload with 0 ticks never times out on
        // its own.
        if (mc.isPaused()) return; if (cooldown > 0) cooldown--; if (remaining > 0 && --remaining == 0) phase = 0;
        // Switching hotbar slot or item cancels the action.
        if (mc.player.getInventory().selected != slot || !mc.player.getMainHandItem().is(ModItems.TIANTUI_STARS_BLADE.get())) phase = 0;
    }

    /**
     * The fraction goes from 1 at the start of the cooldown to 0 at the end.
     */
    public static float cooldownFraction() { return cooldownLength > 0 ? (float) cooldown / cooldownLength : 0; }

    public static boolean applyMovement(Input input) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player != owner || phase == 0) return false;
        // Movement keys, sneak, jump and sprint are cleared. Returning true tells the caller the
        // input was taken over.
        input.leftImpulse = input.forwardImpulse = 0; input.shiftKeyDown = input.jumping = false; player.setSprinting(false);
        if (phase == 1) { player.setDeltaMovement(player.getDeltaMovement().multiply(0, 1, 0)); }
        else { player.resetFallDistance(); player.setDeltaMovement(phase == 2 ? Vec3.ZERO : velocity); }
        return true;
    }
    private TiantuiActionClientState() {}
}
