/*
 * Pure tuning math for the Tiantui skills: charge counts are clamped to 0–6, damage and range grow
 * with charges, and a dash distance is split into per-tick speeds.
 */
package com.gartevel.isosweaponary.item;

public final class TiantuiSkillTuning {
    public static final int MAX_CHARGES = 6;
    public static final int CHARGE_INTERVAL = 16;
    public static final int CHARGE_COOLDOWN = 120;

    private TiantuiSkillTuning() {
    }

    public static int chargeCount(int attackTicks) {
        return Math.clamp(attackTicks, 0, MAX_CHARGES);
    }

    public static float chargedDamage(float base, int charges) {
        // The first charge adds no damage, so 3 charges give base + 8, while range gains 2 per
        // charge (3 charges give base + 6).
        return base + 4F * Math.max(0, chargeCount(charges) - 1);
    }

    public static double chargedRange(double base, int charges) {
        return base + 2D * chargeCount(charges);
    }

    public static int dashTicks(double distance) {
        return 10;
    }

    public static double dashSpeed(int tick, double distance) {
        int duration = dashTicks(distance);
        if (tick < 0 || tick >= duration) {
            return 0D;
        }
        double total = 0D;
        for (int i = 0; i < duration; i++) {
            total += weight(i, duration);
        }
        // Over 10 ticks the weights run 1/3, 2/3, six 1s, 2/3, 1/3 and sum to 8, so tick 0 moves
        // distance/24, middle ticks distance/8, and all ticks together cover exactly distance.
        return distance * weight(tick, duration) / total;
    }

    private static double weight(int tick, int duration) {
        return Math.min(1D, Math.min(tick + 1, duration - tick) / 3D);
    }
}
