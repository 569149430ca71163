// Stand-in for NeoForge's RenderHandEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
    private final InteractionHand hand; private final PoseStack pose; private final MultiBufferSource buffers; private final int light; private final float partialTick, equipProgress; private final ItemStack stack;
    /**
     * Drops interpolatedPitch and swingProgress, which NeoForge's event returns through
     * getInterpolatedPitch and getSwingProgress.
     */
    public RenderHandEvent(InteractionHand hand, PoseStack pose, MultiBufferSource buffers, int light, float partialTick, float interpolatedPitch, float swingProgress, float equipProgress, ItemStack stack) {
        this.hand = hand; this.pose = pose; this.buffers = buffers; this.light = light; this.partialTick = partialTick; this.equipProgress = equipProgress; this.stack = stack;
    }
    public InteractionHand getHand() { return hand; }
    public PoseStack getPoseStack() { return pose; }
    public MultiBufferSource getMultiBufferSource() { return buffers; }
    public int getPackedLight() { return light; }
    public float getPartialTick() { return partialTick; }
    public float getEquipProgress() { return equipProgress; }
    public ItemStack getItemStack() { return stack; }
}
