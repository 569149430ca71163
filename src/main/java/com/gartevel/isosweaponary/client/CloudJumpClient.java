package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.combat.CloudJumpHandler;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.network.CloudJumpPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Asks the server for the Cloud Seeker's extra jump on a fresh press of jump in the air. */
@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class CloudJumpClient {

    /** Before the player's own tick, so the press that jumps from the ground is not taken for an air jump. */
    @SubscribeEvent
    public static void onClientTick(final ClientTickEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        boolean pressed = false;
        // All clicks queued this tick are drained, so several presses in one tick send at most one
        // request.
        while (minecraft.options.keyJump.consumeClick()) {
            pressed = true;
        }
        LocalPlayer player = minecraft.player;
        // The blocked check here keeps the client from sending requests while the extra jump is
        // unavailable.
        if (pressed && player != null
                && ArsenalCombat.kind(player.getMainHandItem()) == ArsenalKind.CLOUD_SEEKER
                && !CloudJumpHandler.blocked(player)) {
            PacketDistributor.sendToServer(new CloudJumpPayload());
        }
    }

    private CloudJumpClient() {
    }
}
