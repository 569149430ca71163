/*
 * Maps arsenal item kinds onto eight weapon categories, each carrying a row index, lifetime, size
 * and impactOnly flag; of picks the category and falls back to SWORD for any kind not listed in
 * its switch.
 */
package com.gartevel.isosweaponary.combat;

import com.gartevel.isosweaponary.item.ArsenalKind;

public enum WeaponType {
    SWORD(0, 6, 1.15f, false), DAGGER(1, 4, 0.60f, false),
    GREATSWORD(2, 7, 1.55f, false), SPEAR(3, 5, 0.85f, false),
    AXE(4, 6, 0.85f, false), HAMMER(5, 7, 0.65f, true),
    SCYTHE(6, 7, 1.60f, false), PICKAXE(7, 4, 0.40f, true);

    /**
     * Rows run 0 to 7 in declaration order, so each category has its own row.
     */
    public final int row, lifetime; public final float size; public final boolean impactOnly;
    WeaponType(int row, int lifetime, float size, boolean impactOnly) {
        this.row = row; this.lifetime = lifetime; this.size = size; this.impactOnly = impactOnly;
    }

    public static WeaponType of(ArsenalKind kind) {
        return switch (kind) {
            case IRON_DAGGER, VINE_DAGGER -> DAGGER;
            case HEAVY_IRON_GREATSWORD, WALPURGISNACHT, ECHO_SABER -> GREATSWORD;
            case HUNTERS_SPEAR -> SPEAR;
            case BLOODY_CLEAVER, EXECUTIONERS_PROMISE -> AXE;
            case BACKLASH, STONE_MAUL -> HAMMER;
            case REAPER -> SCYTHE;
            case EXAKCIP -> PICKAXE;
            default -> SWORD;
        };
    }
}
