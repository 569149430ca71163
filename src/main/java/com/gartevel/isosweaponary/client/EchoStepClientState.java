/*
 * Runs one Echo Saber step at a time on the client by taking over the local player's movement.
 * start checks the request and fills the shared static state. applyMovement, called once per input
 * tick, measures how far the player really moved since its last call, then either sets this tick's
 * velocity or ends the step. stop zeroes velocity, switches the orb visual off and drops the
 * owner. tickLifecycle only drops an owner that is stale.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.ArsenalKind;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/** Client-side Echo Saber step: drives the local player along a direction for a limited distance. */
public final class EchoStepClientState {
    private static LocalPlayer owner;
    private static Vec3 direction = Vec3.ZERO;
    private static Vec3 lastPosition = Vec3.ZERO;
    private static int slot, tick;
    private static double travelled, range = 20.0;

    public static void start(double dx, double dy, double dz, double distance) {
        LocalPlayer player = Minecraft.getInstance().player;
        // A request with a non-finite value, a distance outside 0.75 to 20 blocks, or no Echo
        // Saber in the main hand is ignored, and any running step is left untouched.
        if (player == null || !Double.isFinite(dx) || !Double.isFinite(dy)
                || !Double.isFinite(dz) || !Double.isFinite(distance)
                || distance < 0.75
                || distance > 20.0
                || ArsenalCombat.kind(player.getMainHandItem())
                != ArsenalKind.ECHO_SABER) {
            return;
        }
        owner = player;
        direction = new Vec3(dx, dy, dz).normalize();
        lastPosition = player.position();
        // The hotbar slot is remembered so that switching slots ends the step in applyMovement.
        slot = player.getInventory().selected;
        tick = 0;
        travelled = 0.0;
        range = distance;
    }

    public static void tickLifecycle() {
        if (owner == null) return;
        // This clears the owner directly, without the velocity reset or orb update that stop
        // performs.
        if (Minecraft.getInstance().player != owner || !owner.isAlive()) {
            owner = null;
        }
    }

    /** Overrides the movement input for the current step tick; returns whether the step is still active. */
    public static boolean applyMovement(Input input) {
        if (owner == null) return false;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != owner || !player.isAlive() || player.isPassenger()
                || player.isUsingItem() || player.getInventory().selected != slot
                || ArsenalCombat.kind(player.getMainHandItem())
                != ArsenalKind.ECHO_SABER) {
            stop();
            return false;
        }
        // Distance comes from the real change in position, so blocked or slowed movement does not
        // use up range.
        Vec3 actualMove = player.position().subtract(lastPosition);
        travelled += actualMove.length();
        // Collisions count only after the first tick. A single move of more than 3 blocks, which
        // the 2.8 per-tick speed cannot produce, also ends the step.
        if (tick >= 10 || travelled >= range - 0.001
                || tick > 0 && (player.horizontalCollision
                && direction.horizontalDistanceSqr() > 0.01
                || player.verticalCollision
                && Math.abs(direction.y) > 0.1)
                || actualMove.lengthSqr() > 9.0) {
            stop();
            return false;
        }

        // With range 5, the first tick moves 2.8 and the second moves the remaining 2.2. On the
        // third call travelled is 5.0, which passes the 4.999 tolerance check, so the step stops.
        double speed = Math.min(2.8, range - travelled);
        tick++;
        lastPosition = player.position();
        // Overwrite keyboard input so sprinting or jumping cannot add to the step.
        input.forwardImpulse = 0.0F;
        input.leftImpulse = 0.0F;
        input.jumping = false;
        player.setSprinting(false);
        // Fall distance is cleared every tick so that a downward step does not build it up.
        player.resetFallDistance();
        player.setDeltaMovement(direction.x * speed, direction.y * speed,
                direction.z * speed);
        return true;
    }

    public static void cancel() { stop(); }

    private static void stop() {
        // Only reset velocity while the owner is still the local player.
        if (owner != null && Minecraft.getInstance().player == owner) {
            owner.setDeltaMovement(Vec3.ZERO);
        }
        if (owner != null) EchoOrbVisual.set(owner.getId(), false);
        owner = null;
    }

    private EchoStepClientState() {}
}
