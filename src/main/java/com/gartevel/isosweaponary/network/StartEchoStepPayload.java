/*
 * Starts the local echo step on the client. It carries a target position and a range as doubles,
 * and the handler forwards them unchanged to EchoStepClientState.start. EchoFormPayload can later
 * clear that same state through EchoStepClientState.cancel.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.client.EchoStepClientState;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server to client. Starts the client-side echo step toward the given position with the given range. */
public record StartEchoStepPayload(double x, double y, double z, double range) implements CustomPacketPayload {

    public static final Type<StartEchoStepPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "start_echo_step"));

    /**
     * The codec writes four full doubles, 32 bytes per message, in the order x, y, z, range, which
     * matches the order of the record constructor's parameters.
     */
    public static final StreamCodec<ByteBuf, StartEchoStepPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, StartEchoStepPayload::x,
            ByteBufCodecs.DOUBLE, StartEchoStepPayload::y,
            ByteBufCodecs.DOUBLE, StartEchoStepPayload::z,
            ByteBufCodecs.DOUBLE, StartEchoStepPayload::range,
            StartEchoStepPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final StartEchoStepPayload payload, final IPayloadContext context) {
        // No entity id is sent, so the step always starts for the client that receives the
        // message.
        context.enqueueWork(() -> EchoStepClientState.start(
                payload.x(), payload.y(), payload.z(), payload.range()));
    }
}
