/*
 * Starts the client's Tiantui dash with a target position and a range, which the handler forwards
 * unchanged to TiantuiDashClientState.start. Its wire layout is identical to
 * StartEchoStepPayload's, so the two messages are told apart only by their type id.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.client.TiantuiDashClientState;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server to client. Starts the client-side Tiantui dash toward the given position with the given range. */
public record StartTiantuiDashPayload(double x, double y, double z, double range) implements CustomPacketPayload {

    public static final Type<StartTiantuiDashPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "start_tiantui_dash"));

    /**
     * The codec writes 32 bytes of doubles, in the order x, y, z, then range, matching the order
     * of the record's components.
     */
    public static final StreamCodec<ByteBuf, StartTiantuiDashPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, StartTiantuiDashPayload::x,
            ByteBufCodecs.DOUBLE, StartTiantuiDashPayload::y,
            ByteBufCodecs.DOUBLE, StartTiantuiDashPayload::z,
            ByteBufCodecs.DOUBLE, StartTiantuiDashPayload::range,
            StartTiantuiDashPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final StartTiantuiDashPayload payload, final IPayloadContext context) {
        // As with the echo step, no entity id is sent, so the dash starts for the client that
        // receives the message.
        context.enqueueWork(() -> TiantuiDashClientState.start(
                payload.x(), payload.y(), payload.z(), payload.range()));
    }
}
