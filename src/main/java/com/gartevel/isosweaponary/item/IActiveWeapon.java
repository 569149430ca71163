/*
 * A weapon with numbered skills that a server player can trigger, each with a cooldown in ticks.
 */
package com.gartevel.isosweaponary.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public interface IActiveWeapon {
    default int skillCooldownTicks(int skill) {
        return 60;
    }

    boolean activateSkill(ServerPlayer player, ItemStack stack, int skill);
}
