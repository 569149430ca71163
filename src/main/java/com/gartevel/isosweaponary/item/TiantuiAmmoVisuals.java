/*
 * Pure helpers derive reload visuals (rounds shown and hinge angle step) from ammo and elapsed
 * ticks, and pack variant and ammo into one model predicate value.
 */
package com.gartevel.isosweaponary.item;

public final class TiantuiAmmoVisuals {
    public static int visibleRounds(int ammo, int elapsed) {
        ammo = Math.clamp(ammo, 0, TiantuiStarsBladeItem.CAPACITY);
        // Shows the real ammo until tick 8, then fills linearly toward capacity over 22 ticks. At
        // tick 19, half of the missing rounds are shown, rounded down.
        return ammo + (TiantuiStarsBladeItem.CAPACITY - ammo) * Math.clamp(elapsed - 8, 0, 22) / 22;
    }

    public static int hingeStep(int elapsed) {
        if (elapsed < 6) {
            // Ramps from step 0 at tick 0 to 4 at tick 5, then closes from 4 at tick 34 to 0 at
            // tick 40.
            return Math.clamp((elapsed + 1) * 4 / 6, 0, 4);
        }
        if (elapsed >= 34) {
            return Math.clamp((40 - elapsed) * 4 / 6, 0, 4);
        }
        return 4;
    }

    public static float predicate(int variant, int ammo) {
        // Each variant takes a block of 7 steps in 1/128 units, and ammo selects a step within the
        // block. The +0.25 places the value a quarter-step above that step.
        return (variant * 7 + Math.clamp(ammo, 0, TiantuiStarsBladeItem.CAPACITY) + .25F) / 128.0F;
    }

    private TiantuiAmmoVisuals() {
    }
}
