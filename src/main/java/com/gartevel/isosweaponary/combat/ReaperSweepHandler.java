/*
 * Keeps per-player Reaper state on the server in two maps. start opens a Charge when the player
 * holds the Reaper and ArsenalCombat reports active souls. tick cancels that charge if the player,
 * held stack or level changes; after 30 ticks it calls ArsenalCombat.releaseSoulSweep and shows
 * the sweep. collect queues Soul entries that tick draws flying to the player over 20 ticks.
 * animate and tracking send clients the animation state: 1 on charge start, 2 on a successful
 * release and 0 on cancel or failure, including viewers who start tracking mid-charge.
 */
package com.gartevel.isosweaponary.combat;

import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.network.ReaperAnimationPayload;
import com.gartevel.isosweaponary.registry.MeleeParticles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;

/** Authoritative Reaper soul collection, timed charge and sweep. */
@EventBusSubscriber(modid = "isosweaponary")
public final class ReaperSweepHandler {
    /**
     * stack and level are compared by identity in tick to detect an item swap or a dimension
     * change.
     */
    private record Charge(long start, ItemStack stack, ServerLevel level) {}
    private record Soul(long start, Vec3 origin, ServerLevel level) {}

    private static final Map<UUID, Charge> CHARGES = new HashMap<>();
    private static final Map<UUID, List<Soul>> SOULS = new HashMap<>();
    /**
     * Dust drawn at the same point as each soul particle.
     */
    private static final DustParticleOptions INNER = new DustParticleOptions(
            new Vector3f(0.10F, 0.80F, 0.85F), 0.9F);

    public static boolean charging(Player player) {
        return CHARGES.containsKey(player.getUUID());
    }

    public static boolean start(Player player) {
        if (!(player.level() instanceof ServerLevel level)
                || charging(player) || ArsenalCombat.activeSouls(player) == 0
                || !player.isAlive() || player.isSpectator() || player.isUsingItem()
                || ArsenalCombat.kind(player.getMainHandItem()) != ArsenalKind.REAPER) return false;
        // The held stack is kept so any swap of the main-hand item cancels the charge.
        CHARGES.put(player.getUUID(),
                new Charge(level.getGameTime(), player.getMainHandItem(), level));
        animate(player, 1);
        level.playSound(null, player.blockPosition(), SoundEvents.SOUL_ESCAPE.value(),
                SoundSource.PLAYERS, 0.6F, 0.7F);
        return true;
    }

    public static void collect(Player player, Vec3 origin) {
        if (!(player.level() instanceof ServerLevel level)) return;
        // At most 128 pending souls per player; further calls are ignored until some expire.
        List<Soul> souls = SOULS.computeIfAbsent(player.getUUID(), unused -> new ArrayList<>());
        if (souls.size() < 128) souls.add(new Soul(level.getGameTime(), origin, level));
    }

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (!(player.level() instanceof ServerLevel level)) return;
        UUID id = player.getUUID();
        long now = level.getGameTime();

        Charge charge = CHARGES.get(id);
        if (charge != null) {
            // A cancelled charge is removed and clients get state 0.
            if (!player.isAlive() || player.isSpectator() || player.isUsingItem()
                    || charge.stack() != player.getMainHandItem() || charge.level() != level) {
                CHARGES.remove(id);
                animate(player, 0);
            } else if (now - charge.start() >= 30) {
                CHARGES.remove(id);
                if (ArsenalCombat.releaseSoulSweep(player)) {
                    animate(player, 2);
                    level.sendParticles(MeleeParticles.REAPER_SWEEP.get(), player.getX(),
                            player.getY() + 1.0, player.getZ(), 0,
                            player.getYRot(), 0.0, 0.0, 1.0);
                } else animate(player, 0);
            }
        }

        List<Soul> souls = SOULS.get(id);
        if (souls != null) {
            Iterator<Soul> iterator = souls.iterator();
            while (iterator.hasNext()) {
                Soul soul = iterator.next();
                // progress runs 0..1 over 20 ticks; the squared lerp starts slow and speeds up,
                // and sin(progress·π)·0.6 adds an arc, so at progress 0.5 the point is 25% of the
                // way along and 0.6 higher.
                double progress = (now - soul.start()) / 20.0;
                // Expired souls, souls from another level and all souls of a dead player are
                // removed through the iterator while iterating.
                if (progress >= 1.0 || !player.isAlive() || soul.level() != level) {
                    iterator.remove();
                    continue;
                }
                // The target is read again each tick, so souls follow a moving player, 1 block
                // above the feet.
                Vec3 target = player.position().add(0.0, 1.0, 0.0);
                Vec3 base = soul.origin().lerp(target, progress * progress);
                base = base.add(0.0, Math.sin(progress * Math.PI) * 0.6, 0.0);
                level.sendParticles(ParticleTypes.SOUL, base.x, base.y, base.z, 1,
                        0.0, 0.0, 0.0, 0.0);
                level.sendParticles(INNER, base.x, base.y, base.z, 1, 0.0, 0.0, 0.0, 0.0);
            }
            // Empty lists are removed so SOULS holds only players with pending souls.
            if (souls.isEmpty()) SOULS.remove(id);
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getEntity().getUUID();
        // Both maps are cleared without sending any animation packet.
        CHARGES.remove(id);
        SOULS.remove(id);
    }

    @SubscribeEvent
    public static void stop(ServerStoppedEvent event) {
        CHARGES.clear();
        SOULS.clear();
    }

    private static void animate(Player player, int state) {
        // Only server players send packets; other players get none.
        if (player instanceof ServerPlayer) {
            PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
                    new ReaperAnimationPayload(player.getId(), state));
        }
    }

    @SubscribeEvent
    public static void tracking(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof Player target)
                || !(event.getEntity() instanceof ServerPlayer viewer)) return;
        Charge charge = CHARGES.get(target.getUUID());
        if (charge != null) {
            // Late viewers get state 1 with the ticks elapsed, capped at 30, so their animation
            // can pick up mid-charge.
            PacketDistributor.sendToPlayer(viewer, new ReaperAnimationPayload(target.getId(),
                    1, (int) Math.min(30, charge.level().getGameTime() - charge.start())));
        }
    }

    private ReaperSweepHandler() {}
}
