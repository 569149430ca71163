/*
 * Client-side record of entity ids marked active, each mapped to the game time at which the mark
 * expires. set adds or removes a mark, and a mark lasts 22 ticks unless refreshed. While an id is
 * marked, that player's model is hidden, the local player's first-person hand is hidden, and each
 * client tick surrounds the entity with purple dust and a reverse-portal particle. Each of set,
 * active and tick first calls sync, which empties the map when the client level changes and drops
 * expired marks.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.IsosWeaponary;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

import org.joml.Vector3f;

@EventBusSubscriber(modid = IsosWeaponary.MOD_ID, value = Dist.CLIENT)
public final class EchoOrbVisual {
    /**
     * Entity ids only mean something within one client level, which is why sync clears this map
     * when the level changes.
     */
    private static final Map<Integer, Long> ACTIVE = new HashMap<>();
    private static ClientLevel level;

    private static void sync() {
        if (level != Minecraft.getInstance().level) {
            level = Minecraft.getInstance().level;
            ACTIVE.clear();
        }
        if (level != null) ACTIVE.values().removeIf(until -> until <= level.getGameTime());
    }

    public static void set(int entityId, boolean active) {
        sync();
        if (level == null) return;
        // For example, a mark set at game time 1000 expires at 1022, when sync removes it; calling
        // set again before then pushes the expiry later.
        if (active) ACTIVE.put(entityId, level.getGameTime() + 22L);
        else ACTIVE.remove(entityId);
    }

    public static boolean active(int entityId) {
        sync();
        return ACTIVE.containsKey(entityId);
    }

    @SubscribeEvent
    public static void hidePlayer(RenderPlayerEvent.Pre event) {
        // Dead players are not hidden, so their model still renders.
        if (active(event.getEntity().getId()) && event.getEntity().isAlive()) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void hideHand(RenderHandEvent event) {
        var player = Minecraft.getInstance().player;
        if (player != null && active(player.getId())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        sync();
        if (level == null || Minecraft.getInstance().isPaused()) return;
        for (int id : ACTIVE.keySet()) {
            var entity = level.getEntity(id);
            if (entity == null || !entity.isAlive()) continue;
            // Spread the dust evenly over a small sphere around the entity.
            for (int particle = 0; particle < 24; particle++) {
                // The 24 points are spread evenly in height from just under +1 to just over −1.
                // Each step turns 2.4 radians around the vertical axis, forming a sphere of radius
                // 0.3 centred 0.9 above the feet. The sphere slowly rotates with game time.
                double y = 1.0 - 2.0 * (particle + 0.5) / 24.0;
                double planar = Math.sqrt(1.0 - y * y);
                double angle = particle * 2.4 + level.getGameTime() * 0.2;
                double x = entity.getX() + 0.3 * planar * Math.cos(angle);
                double z = entity.getZ() + 0.3 * planar * Math.sin(angle);
                level.addParticle(new DustParticleOptions(new Vector3f(0.5f, 0.15f, 0.85f), 0.55f),
                        x, entity.getY() + 0.9 + 0.3 * y, z, 0, 0, 0);
            }
            level.addParticle(ParticleTypes.REVERSE_PORTAL, entity.getX(), entity.getY() + 0.9,
                    entity.getZ(), 0, 0, 0);
        }
    }

    private EchoOrbVisual() {
    }
}
