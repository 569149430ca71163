// Stand-in for Minecraft's AbstractTickableSoundInstance (with AbstractSoundInstance): only what Iso's Weaponary calls.
package net.minecraft.client.resources.sounds;
import net.minecraft.sounds.*;

public abstract class AbstractTickableSoundInstance {
    public final SoundEvent sound; public final SoundSource source; protected float volume = 1; protected boolean looping, relative; private boolean stopped;
    /**
     * The random source goes unused; Minecraft picks the sound variant with it.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, net.minecraft.util.RandomSource random) { this.sound = sound; this.source = source; }
    public abstract void tick();
    public boolean isStopped() { return stopped; }
    protected final void stop() { stopped = true; }
}
