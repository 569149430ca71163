/*
 * Sends the Tiantui action state from server to client as a phase, a tick count and a position.
 * The handler hands the record as a whole to TiantuiActionClientState.receive.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.client.TiantuiActionClientState;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TiantuiActionPayload(int phase, int ticks, double x, double y, double z) implements CustomPacketPayload {
    public static final Type<TiantuiActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "tiantui_action"));
    /**
     * The codec writes two VarInts followed by three doubles, and decoding reads them back in this
     * same order to rebuild the record.
     */
    public static final StreamCodec<ByteBuf, TiantuiActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, TiantuiActionPayload::phase,
            ByteBufCodecs.VAR_INT, TiantuiActionPayload::ticks,
            ByteBufCodecs.DOUBLE, TiantuiActionPayload::x,
            ByteBufCodecs.DOUBLE, TiantuiActionPayload::y,
            ByteBufCodecs.DOUBLE, TiantuiActionPayload::z,
            TiantuiActionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final TiantuiActionPayload payload, final IPayloadContext context) {
        // The whole record is passed on, so receive reads phase, ticks and position itself instead
        // of getting them split out here.
        context.enqueueWork(() -> TiantuiActionClientState.receive(payload));
    }
}
