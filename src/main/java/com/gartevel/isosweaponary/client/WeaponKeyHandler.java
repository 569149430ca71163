/*
 * Advances the client-side skill states on each client tick, then turns skill keys into server
 * packets. Skills 1 and 2 fire once per press: queued clicks are drained and acted on only if the
 * key was not held on the previous tick, and the release handlers clear that flag. On the blade,
 * skill 3 is a hold: the press sends an activation, holding sends a "held" packet every tenth
 * tick, and release sends "released". With other items, skill 3 clicks are plain activations.
 * Leaving gameplay releases any held charge.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.network.ActivateWeaponSkillPayload;
import com.gartevel.isosweaponary.network.HoldTiantuiChargePayload;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/** Sends weapon skill activations and the held Tiantui charge state to the server. */
@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class WeaponKeyHandler {
    /**
     * Set from isDown at the end of each in-game tick. The release events clear these flags early,
     * so a quick re-press still counts.
     */
    private static boolean skill1Held;
    private static boolean skill2Held;
    /**
     * True when skill 3 was held with the blade in hand on the previous tick.
     */
    private static boolean chargingKey;
    /**
     * Counts ticks since the charge press. It is reset to 0 on the press tick and then incremented
     * to 1 in the same tick.
     */
    private static int heartbeat;

    /** Clears the held flags on release so the next press activates again. */
    @SubscribeEvent
    public static void releaseKey(final InputEvent.Key event) {
        if (event.getAction() != GLFW.GLFW_RELEASE) {
            return;
        }
        if (WeaponKeyMappings.SKILL_1.matches(event.getKey(), event.getScanCode())) {
            skill1Held = false;
        }
        if (WeaponKeyMappings.SKILL_2.matches(event.getKey(), event.getScanCode())) {
            skill2Held = false;
        }
    }

    @SubscribeEvent
    public static void releaseMouse(final InputEvent.MouseButton.Post event) {
        if (event.getAction() != GLFW.GLFW_RELEASE) {
            return;
        }
        if (WeaponKeyMappings.SKILL_1.matchesMouse(event.getButton())) {
            skill1Held = false;
        }
        if (WeaponKeyMappings.SKILL_2.matchesMouse(event.getButton())) {
            skill2Held = false;
        }
    }

    @SubscribeEvent
    public static void onClientTick(final ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        TiantuiDashClientState.tickLifecycle();
        EchoStepClientState.tickLifecycle();
        TiantuiActionClientState.tick();
        TiantuiBladeClientState.tick();

        boolean ingame = minecraft.player != null && minecraft.level != null
                && minecraft.screen == null && !minecraft.isPaused();
        // Outside gameplay a held charge is released and key clicks are left unconsumed.
        if (!ingame) {
            // The release packet is sent only while a player exists, for example when a screen
            // opens or the game pauses.
            if (chargingKey && minecraft.player != null) {
                chargeInput(false);
            }
            chargingKey = false;
            return;
        }

        boolean found1 = false;
        boolean found2 = false;
        // Draining every queued click means several presses within one tick trigger only one
        // activation and leave nothing for later ticks.
        while (WeaponKeyMappings.SKILL_1.consumeClick()) {
            found1 = true;
        }
        while (WeaponKeyMappings.SKILL_2.consumeClick()) {
            found2 = true;
        }
        // Activate only on a fresh press, not while the key is still held.
        if (found1 && !skill1Held) {
            activate(0);
        }
        if (found2 && !skill2Held) {
            activate(1);
        }
        skill1Held = WeaponKeyMappings.SKILL_1.isDown();
        skill2Held = WeaponKeyMappings.SKILL_2.isDown();

        boolean tiantui = minecraft.player.getMainHandItem().getItem()
                instanceof TiantuiStarsBladeItem;
        boolean charging = tiantui && WeaponKeyMappings.SKILL_3.isDown();
        if (charging && !chargingKey) {
            activate(2);
            heartbeat = 0;
        }
        if (!charging && chargingKey) {
            chargeInput(false);
        }
        // Counting the press tick as 1, "held" packets go out on the 10th, 20th and later ticks.
        if (charging && ++heartbeat % 10 == 0) {
            chargeInput(true);
        }
        chargingKey = charging;
        // Skill 3 clicks are always drained. With the blade they are discarded because the hold
        // logic above has replaced them.
        while (WeaponKeyMappings.SKILL_3.consumeClick()) {
            if (!tiantui) {
                activate(2);
            }
        }
    }

    private static void chargeInput(final boolean pressed) {
        PacketDistributor.sendToServer(new HoldTiantuiChargePayload(pressed));
    }

    private static void activate(final int skill) {
        // When skill 0 is used with the echo saber, any client-side echo step is ended before the
        // activation is sent.
        if (skill == 0 && ArsenalCombat.kind(Minecraft.getInstance().player.getMainHandItem())
                == ArsenalKind.ECHO_SABER) {
            EchoStepClientState.cancel();
        }
        PacketDistributor.sendToServer(new ActivateWeaponSkillPayload(skill));
    }

    private WeaponKeyHandler() {
    }
}
