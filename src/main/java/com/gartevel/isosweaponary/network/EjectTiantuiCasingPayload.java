/*
 * Triggers the Tiantui casing effect on the client. It carries only an entity id, and the handler
 * passes that id to TiantuiCasingParticle.eject through enqueueWork.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.client.TiantuiCasingParticle;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server to client. Spawns the Tiantui blade's casing particle for the given entity. */
public record EjectTiantuiCasingPayload(int entityId) implements CustomPacketPayload {

    public static final Type<EjectTiantuiCasingPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("isosweaponary", "eject_tiantui_casing"));

    /**
     * The id is a VarInt, so small ids take one or two bytes. It names an entity as the receiving
     * client knows it.
     */
    public static final StreamCodec<ByteBuf, EjectTiantuiCasingPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            EjectTiantuiCasingPayload::entityId,
            EjectTiantuiCasingPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final EjectTiantuiCasingPayload payload, final IPayloadContext context) {
        // Only the id is passed on, because the payload carries no position or other data for the
        // particle.
        context.enqueueWork(() -> TiantuiCasingParticle.eject(payload.entityId()));
    }
}
