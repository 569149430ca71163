/*
 * Runs the Echo Saber's short dash on the server. start checks the player, probes forward for free
 * space, records a Step in ACTIVE keyed by UUID, and sends the echo-form flag to the caster and
 * tracking players plus the direction and distance to the caster alone. tick then follows the
 * player's actual position, draws a particle trail and ends the step through finish when the range
 * or time limit is reached or a condition fails. finish removes the entry and broadcasts that the
 * form has ended, while logout and server stop only drop entries.
 */
package com.gartevel.isosweaponary.combat;

import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.network.EchoFormPayload;
import com.gartevel.isosweaponary.network.StartEchoStepPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server side of the ECHO SABER's quick-cast step. It checks the free path,
 * tracks the running step and tells clients when the echo form starts and ends.
 */
@EventBusSubscriber(modid = "isosweaponary")
public final class EchoStepHandler {
    private static final Map<UUID, Step> ACTIVE = new HashMap<>();

    public static boolean start(ServerPlayer player) {
        // The ACTIVE check refuses a second start while a step runs, so there is at most one Step
        // per player.
        if (!player.isAlive() || player.isSpectator() || player.isPassenger() || player.isSleeping()
                || player.isUsingItem() || player.isFallFlying() || ACTIVE.containsKey(player.getUUID())
                || ArsenalCombat.kind(player.getMainHandItem()) != ArsenalKind.ECHO_SABER) return false;
        Vec3 look = player.getLookAngle();
        // Looking down while on or just above the ground (the box moved 0.05 down collides) would
        // aim into the floor, so the direction is flattened to the horizontal facing from yaw; yaw
        // 0 gives (0, 0, 1).
        if (look.y < 0.0
                && (player.onGround() || !player.serverLevel().noCollision(player, player.getBoundingBox().move(0.0, -0.05, 0.0)))) {
            double yaw = Math.toRadians(player.getYRot());
            look = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        }
        // Moves the bounding box forward in 0.25 steps up to 20 blocks and keeps the last offset
        // that is loaded, inside the world border and free of block collisions; the box is shrunk
        // by 0.001 so merely touching a face does not count, and the first failure stops the scan,
        // so the path is contiguous.
        double distance = 0.0;
        for (double d = 0.25; d <= 20.0; d += 0.25) {
            Vec3 centre = player.position().add(look.scale(d));
            AABB box = player.getBoundingBox().move(look.scale(d));
            if (!player.serverLevel().hasChunkAt(BlockPos.containing(centre))
                    || !player.serverLevel().getWorldBorder().isWithinBounds(box)
                    || player.serverLevel().getBlockCollisions(player, box.deflate(1.0E-3)).iterator().hasNext()) break;
            distance = d;
        }
        // Fewer than three clear steps (0.75 blocks) starts nothing; no entry is stored and no
        // packet is sent.
        if (distance < 0.75) return false;
        ACTIVE.put(player.getUUID(), new Step(player, distance));
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, new EchoFormPayload(player.getId(), true));
        // The server never moves the player here; tick only watches the position that results on
        // the caster's side.
        PacketDistributor.sendToPlayer(player, new StartEchoStepPayload(look.x, look.y, look.z, distance));
        player.serverLevel().sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY() + 1.0, player.getZ(), 16, 0.2, 0.4, 0.2, 0.05);
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.5F, 1.3F);
        return true;
    }

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Step step = ACTIVE.get(player.getUUID());
        if (step == null) return;
        // Ends early if the held stack is no longer the same object, the level changed, more than
        // 20 ticks passed, or the player moved more than 3 blocks (9 squared) since the last tick.
        if (!player.isAlive() || player.isSpectator() || player.isPassenger() || player.isUsingItem()
                || player.getMainHandItem() != step.stack || player.serverLevel() != step.level
                || player.tickCount - step.started > 20 || player.position().distanceToSqr(step.last) > 9.0) {
            finish(player);
            return;
        }
        Vec3 delta = player.position().subtract(step.last);
        if (delta.lengthSqr() > 1.0E-3) {
            // One burst per 0.2 blocks moved, rounded up; a 1-block move gives 5 bursts at
            // fractions 0.1, 0.3, 0.5, 0.7 and 0.9 along the segment.
            int n = Math.max(1, (int) Math.ceil(delta.length() / 0.2));
            for (int i = 0; i < n; i++) {
                Vec3 p = step.last.add(delta.scale((i + 0.5) / n));
                player.serverLevel().sendParticles(ParticleTypes.PORTAL, p.x, p.y + 0.9, p.z, 3, 0.12, 0.35, 0.12, 0.03);
            }
            // Fall distance is cleared while the player moves, so the dash does not add to later
            // fall damage.
            player.resetFallDistance();
        }
        // last is updated before the end check, so the next tick measures movement and draws the
        // trail from here.
        step.last = player.position();
        // Normal end: within 0.1 blocks of the scanned range, measured from the origin, or more
        // than 16 ticks elapsed, with a closing burst.
        if (player.position().distanceTo(step.origin) >= step.range - 0.1 || player.tickCount - step.started > 16) {
            player.serverLevel().sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY() + 1.0, player.getZ(), 10, 0.2, 0.4, 0.2, 0.02);
            finish(player);
        }
    }

    /**
     * The result tells callers whether a step was really running.
     */
    public static boolean cancel(ServerPlayer player) {
        if (!ACTIVE.containsKey(player.getUUID())) return false;
        finish(player);
        return true;
    }

    private static void finish(ServerPlayer player) {
        ACTIVE.remove(player.getUUID());
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, new EchoFormPayload(player.getId(), false));
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the entry without a broadcast, as the player is leaving.
        ACTIVE.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void stop(ServerStoppedEvent event) {
        ACTIVE.clear();
    }

    /**
     * Snapshot taken at start: origin and range bound the dash, started anchors the tick limits,
     * level and stack detect dimension or item changes, and last is the only mutable field,
     * advanced each tick.
     */
    private static final class Step {
        final Vec3 origin;
        final int started;
        final ServerLevel level;
        final ItemStack stack;
        final double range;
        Vec3 last;

        Step(ServerPlayer player, double range) {
            this.origin = player.position();
            this.last = origin;
            this.started = player.tickCount;
            this.level = player.serverLevel();
            this.stack = player.getMainHandItem();
            this.range = range;
        }
    }

    private EchoStepHandler() {
    }
}
