// Stand-in for Minecraft's LocalPlayer (with AbstractClientPlayer): only what Iso's Weaponary calls.
package net.minecraft.client.player;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public Input input = new Input(Minecraft.getInstance().options);
    public LocalPlayer(net.minecraft.client.multiplayer.ClientLevel level, com.mojang.authlib.GameProfile profile) { super(level, net.minecraft.core.BlockPos.ZERO, 0, profile); }
    @Override public boolean isControlledByLocalInstance() { return true; } // the client moves its own player
    // The input's jump lifts the player off the ground (a jump's 0.42 upward) before it moves.
    @Override public void aiStep() { if (input.jumping && onGround()) setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z); super.aiStep(); }
    // The game mode is the server player's, as the player list tells the real client.
    @Override public boolean isSpectator() { var sp = Minecraft.getInstance().getServerPlayer(); return sp != null && sp.isSpectator(); }
    @Override public boolean isCreative() { var sp = Minecraft.getInstance().getServerPlayer(); return sp != null && sp.isCreative(); }
    // Flying and the movement speed against the walking speed (0.1) widen the view; ComputeFovModifierEvent has the last word.
    public float getFieldOfViewModifier() {
        // Unlike Minecraft: no bow or spyglass narrowing, no reset to 1 on NaN or infinity.
        float f = (getAbilities().flying ? 1.1F : 1.0F) * ((float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED) / 0.1F + 1) / 2;
        return net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(this, f, 1.0F)).getNewFovModifier();
    }
}
