/*
 * Moves the local player through a dash by overwriting its velocity on each movement-input update.
 * start checks its arguments, then records the owner, unit direction, range and selected slot and
 * resets the counters. applyMovement measures how far the player really moved since the last call.
 * It ends the dash on timeout, on reaching the range, on a collision, on a slot, item or mount
 * change, or on a large jump; otherwise it sets velocity along the direction. All state is static,
 * so a new start replaces any dash in progress.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.item.TiantuiSkillTuning;
import com.gartevel.isosweaponary.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/** Client-side dash movement for the local player; stops once the dash completes or the
 *  player, held item or selected slot no longer match. */
public final class TiantuiDashClientState {
    /**
     * A non-null owner means a dash is active. stop and tickLifecycle clear it.
     */
    private static LocalPlayer owner;
    private static Vec3 direction = Vec3.ZERO;
    private static Vec3 lastPosition = Vec3.ZERO;
    private static double range = 10.0;
    private static double travelled;
    private static int slot;
    private static int tick;

    /**
     * Ignores the request unless every value is finite, r lies in 10 to 22 inclusive, and the main
     * hand holds the blade.
     */
    public static void start(final double x, final double y, final double z, final double r) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)
                || !Double.isFinite(r) || r < 10.0
                || r > 22.0
                || !player.getMainHandItem().is(ModItems.TIANTUI_STARS_BLADE.get())) {
            return;
        }
        owner = player;
        direction = new Vec3(x, y, z).normalize();
        lastPosition = player.position();
        range = r;
        slot = player.getInventory().selected;
        tick = 0;
        travelled = 0;
    }

    public static void tickLifecycle() {
        if (owner != null && (Minecraft.getInstance().player != owner || !owner.isAlive())) {
            owner = null;
        }
    }

    public static boolean applyMovement(final Input input) {
        if (owner == null) {
            return false;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != owner || !player.isAlive() || player.isPassenger() || player.isUsingItem()
                || player.getInventory().selected != slot
                || !player.getMainHandItem().is(ModItems.TIANTUI_STARS_BLADE.get())) {
            stop();
            return false;
        }
        // Distance counts actual movement, so a blocked or slowed player covers less than the
        // speeds that were requested.
        Vec3 movedStep = player.position().subtract(lastPosition);
        travelled += movedStep.length();
        // Collisions are checked only after the first applied step. A horizontal hit ends the dash
        // only if the direction's horizontal length exceeds 0.1, and a vertical hit only if |y|
        // exceeds 0.1.
        if (tick >= TiantuiSkillTuning.dashTicks(range) || travelled >= range - 0.001
                || (tick > 0 && ((player.horizontalCollision && direction.horizontalDistanceSqr() > 0.01)
                || (player.verticalCollision && Math.abs(direction.y) > 0.1)))
                // A jump of more than 3 blocks in one tick is a teleport or correction, not dash movement.
                || movedStep.lengthSqr() > 9.0) {
            stop();
            return false;
        }
        // The speed is capped by the remaining range. With range 10 and 9.6 travelled, the step is
        // at most 0.4, so the dash cannot overshoot. The tick counter advances after it is read.
        double speed = Math.min(TiantuiSkillTuning.dashSpeed(tick++, range), range - travelled);
        lastPosition = player.position();
        // Clears key input and sprint so the player's own movement does not add to the dash
        // velocity.
        input.forwardImpulse = 0;
        input.leftImpulse = 0;
        input.jumping = false;
        player.setSprinting(false);
        player.setDeltaMovement(direction.x * speed, direction.y * speed, direction.z * speed);
        return true;
    }

    private static void stop() {
        // Zeroes velocity only if the client still has the same player object.
        if (owner != null && Minecraft.getInstance().player == owner) {
            owner.setDeltaMovement(Vec3.ZERO);
        }
        owner = null;
    }

    private TiantuiDashClientState() {
    }
}
