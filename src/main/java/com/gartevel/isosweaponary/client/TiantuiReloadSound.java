/*
 * Plays a non-looping reload sound at volume 0.32 that stops itself on any tick where the client
 * player is a different object or the tracked player has died. finish lets callers end it early.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/** Reload sound that stops when the local player changes or dies. */
public final class TiantuiReloadSound extends AbstractTickableSoundInstance {
    private final Player player;

    public TiantuiReloadSound(Player player) {
        super(ModSounds.RELOAD.get(), SoundSource.PLAYERS, player.getRandom());
        this.player = player;
        volume = 0.32F;
        // Positions the sound relative to the listener rather than at a fixed world point.
        relative = true;
        looping = false;
    }

    @Override
    public void tick() {
        if (Minecraft.getInstance().player != player || !player.isAlive()) {
            stop();
        }
    }

    public void finish() {
        stop();
    }
}
