// Stand-in for NeoForge's MovementInputUpdateEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.player.Input;

public class MovementInputUpdateEvent extends net.neoforged.neoforge.event.entity.player.PlayerEvent {
    private final Input input;
    public MovementInputUpdateEvent(net.minecraft.world.entity.player.Player player, Input input) { super(player); this.input = input; }
    public Input getInput() { return input; }
}
