// Stand-in for NeoForge's PlayerInteractEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    protected PlayerInteractEvent(Player player) { super(player); }
    // A left click on air, posted by the client.
    public static class LeftClickEmpty extends PlayerInteractEvent { public LeftClickEmpty(Player player) { super(player); } }
    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public enum Action { START }
        private final Action action;
        /**
         * Unlike NeoForge, pos and face are dropped.
         */
        public LeftClickBlock(Player player, BlockPos pos, Direction face, Action action) { super(player); this.action = action; }
        public Action getAction() { return action; }
    }
}
