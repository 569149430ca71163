package com.gartevel.isosweaponary.combat;

import com.gartevel.isolibraries.movement.ExtraJumpCapacityEvent;
import com.gartevel.isolibraries.movement.ExtraJumps;
import com.gartevel.isosweaponary.item.ArsenalKind;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Thin bridge from Isolibraries' extra-jump hub to the Cloud Seeker. The
 * shared hub owns the jump tracking and the jump itself; this class only adds
 * one extra jump while the Cloud Seeker is held.
 */
@EventBusSubscriber(modid = "isosweaponary")
public final class CloudJumpHandler {

    /**
     * Adds exactly one jump to the hub's capacity, and only while a Cloud Seeker is in the main
     * hand.
     */
    @SubscribeEvent
    public static void capacity(ExtraJumpCapacityEvent event) {
        if (ArsenalCombat.kind(event.player().getMainHandItem()) == ArsenalKind.CLOUD_SEEKER) {
            event.add(1);
        }
    }

    public static boolean blocked(Player player) {
        return ExtraJumps.blocked(player);
    }

    public static void tick(PlayerTickEvent.Post event) {
        ExtraJumps.track(event.getEntity());
    }

    public static boolean tryJump(Player player) {
        return ExtraJumps.tryJump(player);
    }

    private CloudJumpHandler() {
    }
}
