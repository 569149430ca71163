// Replacement for Isolibraries' ExtraJumps: jumps in the air, as many as ExtraJumpCapacityEvent adds up, counted until landing.
package com.gartevel.isolibraries.movement;
import com.gartevel.isolibraries.registry.SharedEffects;
import java.util.*;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;

public final class ExtraJumps {
    private static final Map<UUID, Integer> USED = new HashMap<>();
    // Each server player tick: landing gives the jumps back (the client's twin, same UUID, is not counted).
    public static void track(Player player) { if (!player.level().isClientSide && player.onGround()) USED.remove(player.getUUID()); }
    public static boolean blocked(Player player) {
        return !player.isAlive() || player.onGround() || player.isPassenger() || player.isInWater() || player.hasEffect(SharedEffects.STUN);
    }
    public static boolean tryJump(Player player) {
        if (blocked(player)) return false;
        int used = USED.getOrDefault(player.getUUID(), 0);
        if (used >= NeoForge.EVENT_BUS.post(new ExtraJumpCapacityEvent(player)).capacity()) return false;
        USED.put(player.getUUID(), used + 1);
        player.setDeltaMovement(player.getDeltaMovement().x, 0.42, player.getDeltaMovement().z); // a normal jump's upward velocity
        player.fallDistance = 0;
        if (player instanceof ServerPlayer sp) sp.connection.send(new ClientboundSetEntityMotionPacket(sp));
        return true;
    }
    private ExtraJumps() {}
}
