/*
 * Sets an entity's reaper animation on the client by passing its id, phase and elapsed ticks to
 * ReaperPlayerAnimation.set.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.client.ReaperPlayerAnimation;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server to client. Sets an entity's reaper animation phase and elapsed ticks on the client. */
public record ReaperAnimationPayload(int entityId, int phase, int elapsed) implements CustomPacketPayload {

    /**
     * This shorter constructor starts a phase from its beginning by setting elapsed to 0. For
     * example, new ReaperAnimationPayload(id, 2) sends phase 2 at tick 0.
     */
    public ReaperAnimationPayload(int entityId, int phase) {
        this(entityId, phase, 0);
    }

    public static final Type<ReaperAnimationPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "reaper_animation"));

    /**
     * The three ints are written as VarInts in the order id, phase, elapsed. Negative values still
     * encode but take five bytes each.
     */
    public static final StreamCodec<ByteBuf, ReaperAnimationPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ReaperAnimationPayload::entityId,
            ByteBufCodecs.VAR_INT, ReaperAnimationPayload::phase,
            ByteBufCodecs.VAR_INT, ReaperAnimationPayload::elapsed,
            ReaperAnimationPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ReaperAnimationPayload p, final IPayloadContext context) {
        // Phase and elapsed are not checked here and reach set exactly as received.
        context.enqueueWork(() -> ReaperPlayerAnimation.set(
                p.entityId(), p.phase(), p.elapsed()));
    }
}
