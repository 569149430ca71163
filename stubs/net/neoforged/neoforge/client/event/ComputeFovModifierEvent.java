// Stand-in for NeoForge's ComputeFovModifierEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.world.entity.player.Player;

public class ComputeFovModifierEvent extends net.neoforged.bus.api.Event {
    private final Player player; private float newFovModifier;
    public ComputeFovModifierEvent(Player player, float fovModifier, float fovEffectScale) { this.player = player; newFovModifier = 1 + (fovModifier - 1) * fovEffectScale; }
    public Player getPlayer() { return player; }
    public float getNewFovModifier() { return newFovModifier; }
    public void setNewFovModifier(float value) { newFovModifier = value; }
}
