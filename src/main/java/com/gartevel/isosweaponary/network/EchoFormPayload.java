/*
 * Tells the client whether an entity's echo form is on, identifying the entity by its id. The
 * handler updates EchoOrbVisual for that id. When the form turns off for the local player, it also
 * cancels EchoStepClientState, so an echo step started by StartEchoStepPayload ends together with
 * the form.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.client.EchoOrbVisual;
import com.gartevel.isosweaponary.client.EchoStepClientState;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EchoFormPayload(int entityId, boolean active) implements CustomPacketPayload {

    public static final Type<EchoFormPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "echo_form"));

    /**
     * The codec writes entityId as a VarInt, then active as a boolean. The record constructor
     * takes them in that same order.
     */
    public static final StreamCodec<ByteBuf, EchoFormPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, EchoFormPayload::entityId,
            ByteBufCodecs.BOOL,    EchoFormPayload::active,
            EchoFormPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final EchoFormPayload p, final IPayloadContext context) {
        context.enqueueWork(() -> {
            EchoOrbVisual.set(p.entityId(), p.active());
            // When the local player's echo form ends, cancel the client-side echo step state too.
            LocalPlayer me = Minecraft.getInstance().player;
            // me is null before the client has a player, and cancel is skipped then. A message
            // with active set to true never cancels, and neither does one for another entity's id.
            if (!p.active() && me != null && me.getId() == p.entityId()) {
                EchoStepClientState.cancel();
            }
        });
    }
}
