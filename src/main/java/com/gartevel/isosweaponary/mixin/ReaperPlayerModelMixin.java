/*
 * Hooks the end of the player model's pose setup, so the katana parry pose and then the reaper
 * pose are applied over the vanilla limb rotations; where both touch a part, the reaper pose is
 * written last.
 */
package com.gartevel.isosweaponary.mixin;

import com.gartevel.isosweaponary.client.KatanaParryAnimation;
import com.gartevel.isosweaponary.client.ReaperPlayerAnimation;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class ReaperPlayerModelMixin {

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void weaponary$reaperSwing(LivingEntity entity, float walkP, float walkS, float age,
                                       float netY, float netX, CallbackInfo ci) {
        KatanaParryAnimation.pose((PlayerModel) (Object) this, entity);
        // age is tickCount plus the partial tick, so age 100.25 at tickCount 100 passes 0.25.
        ReaperPlayerAnimation.pose((PlayerModel) (Object) this, entity, age - entity.tickCount);
    }
}
