// Stand-in for Minecraft's ServerPlayerGameMode: only what Iso's Weaponary calls.
package net.minecraft.server.level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer player; private GameType gameModeForPlayer = GameType.SURVIVAL;
    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameModeForPlayer) return false;
        // Unlike Minecraft, the client is never sent the new mode here.
        gameModeForPlayer = type;
        Abilities a = player.getAbilities(); boolean creative = type == GameType.CREATIVE, spectator = type == GameType.SPECTATOR;
        a.instabuild = creative; a.mayfly = a.invulnerable = creative || spectator; a.flying = spectator; a.mayBuild = type == GameType.SURVIVAL || creative;
        return true;
    }
    // The player finished breaking the block: the block hears it, then it is removed (its loot drops are not rebuilt).
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel(); BlockState state = level.getBlockState(pos);
        if (state.isAir() || !player.getAbilities().mayBuild || !player.getMainHandItem().getItem().canAttackBlock(state, level, pos, player)) return false;
        state.getBlock().playerWillDestroy(level, pos, state, player);
        return level.removeBlock(pos, false);
    }
}
