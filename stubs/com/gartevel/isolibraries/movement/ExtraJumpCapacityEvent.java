// Replacement for Isolibraries' ExtraJumpCapacityEvent: asks the mods how many extra jumps a player has.
package com.gartevel.isolibraries.movement;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class ExtraJumpCapacityEvent extends Event {
    private final Player player; private int capacity;
    public ExtraJumpCapacityEvent(Player player) { this.player = player; }
    public Player player() { return player; }
    public void add(int jumps) { capacity += jumps; }
    public int capacity() { return capacity; }
}
