// Stand-in for Minecraft's SoundManager: only what Iso's Weaponary calls. No audio: a sound plays until it stops.
package net.minecraft.client.sounds;
import java.util.*;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

public class SoundManager {
    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();
    public void play(AbstractTickableSoundInstance sound) { if (!sound.isStopped()) playing.add(sound); }
    public void stop(AbstractTickableSoundInstance sound) { playing.remove(sound); }
    public boolean isActive(AbstractTickableSoundInstance sound) { return playing.contains(sound); }
    public void tick() { for (var s : List.copyOf(playing)) { if (!s.isStopped()) s.tick(); if (s.isStopped()) playing.remove(s); } }
}
