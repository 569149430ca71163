/*
 * Skips the vanilla sweep attack effect whenever the main-hand item has an ArsenalCombat kind,
 * cancelling it at its start.
 */
package com.gartevel.isosweaponary.mixin;

import com.gartevel.isosweaponary.combat.ArsenalCombat;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class WeaponSweepParticleMixin {
    @Inject(method = "sweepAttack", at = @At("HEAD"), cancellable = true)
    private void weaponary$typedSweep(CallbackInfo callback) {
        // A null kind marks an ordinary item, for which the vanilla sweep runs unchanged.
        if (ArsenalCombat.kind(((Player)(Object)this).getMainHandItem()) != null) {
            callback.cancel();
        }
    }
}
