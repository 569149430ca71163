// Stand-in for Minecraft's MobEffectInstance: only what Iso's Weaponary calls.
package net.minecraft.world.effect;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect; private int duration, amplifier; private boolean ambient, visible, showIcon;
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public Holder<MobEffect> getEffect() { return effect; }
    public boolean is(Holder<MobEffect> other) { return effect.equals(other) || effect.value() == other.value(); }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    private boolean hasRemainingDuration() { return isInfiniteDuration() || duration > 0; }
    private boolean isShorterDurationThan(MobEffectInstance other) { return !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration()); }
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // A weaker effect that outlasts this one is dropped; Minecraft keeps it as a hidden effect
        // that takes over when this one ends.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (isShorterDurationThan(other) && other.amplifier == amplifier) { duration = other.duration; changed = true; }
        if (!other.ambient && ambient || changed) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }
    /**
     * onUpdate never runs here; Minecraft runs it when a hidden effect takes over at expiry.
     */
    public boolean tick(LivingEntity entity, Runnable onUpdate) {
        if (hasRemainingDuration()) {
            int t = isInfiniteDuration() ? entity.tickCount : duration;
            if (effect.value().shouldApplyEffectTickThisTick(t, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) entity.removeEffect(effect);
            if (!isInfiniteDuration()) duration--;
        }
        return hasRemainingDuration();
    }
}
