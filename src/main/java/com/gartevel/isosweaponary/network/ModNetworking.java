/*
 * Registers every custom payload when the payload registration event fires, pairing each type with
 * its codec, its handler and its direction. Four payloads go client to server and six go server to
 * client, and a payload left out of this list can be neither sent nor received.
 */
package com.gartevel.isosweaponary.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers the mod's payloads under protocol version "9". */
@EventBusSubscriber(modid = "isosweaponary")
public final class ModNetworking {

    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Both sides register under the version string "9". NeoForge compares this string when a
        // client connects, so changing a codec's layout without changing it lets builds with
        // different encodings still connect.
        PayloadRegistrar registrar = event.registrar("9");

        // playToServer registrations are accepted only from clients, and their handlers run on the
        // server.
        registrar.playToServer(CloudJumpPayload.TYPE, CloudJumpPayload.STREAM_CODEC,
                CloudJumpPayload::handle);
        registrar.playToServer(ArsenalSwingPayload.TYPE, ArsenalSwingPayload.STREAM_CODEC,
                ArsenalSwingPayload::handle);
        
        // playToClient registrations are handled only on the client, which is why handlers such as
        // EchoFormPayload's can use the Minecraft client instance.
        registrar.playToClient(EjectTiantuiCasingPayload.TYPE, EjectTiantuiCasingPayload.STREAM_CODEC,
                EjectTiantuiCasingPayload::handle);
        registrar.playToClient(TiantuiActionPayload.TYPE, TiantuiActionPayload.STREAM_CODEC,
                TiantuiActionPayload::handle);
        registrar.playToClient(ReaperAnimationPayload.TYPE, ReaperAnimationPayload.CODEC,
                ReaperAnimationPayload::handle);
        registrar.playToClient(EchoFormPayload.TYPE, EchoFormPayload.CODEC,
                EchoFormPayload::handle);
        registrar.playToClient(StartEchoStepPayload.TYPE, StartEchoStepPayload.STREAM_CODEC,
                StartEchoStepPayload::handle);
        registrar.playToClient(StartTiantuiDashPayload.TYPE, StartTiantuiDashPayload.STREAM_CODEC,
                StartTiantuiDashPayload::handle);
        registrar.playToServer(HoldTiantuiChargePayload.TYPE, HoldTiantuiChargePayload.STREAM_CODEC,
                HoldTiantuiChargePayload::handle);
        registrar.playToServer(ActivateWeaponSkillPayload.TYPE, ActivateWeaponSkillPayload.STREAM_CODEC,
                ActivateWeaponSkillPayload::handle);
    }

    /**
     * A private constructor keeps this holder of a single static event method from being
     * instantiated.
     */
    private ModNetworking() {}
}
