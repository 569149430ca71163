// Replacement for Isolibraries' RarityTooltipStyle: the shimmering name colour of its rarities.
package com.gartevel.isolibraries.rarity;
import java.util.Map;
import net.minecraft.world.item.Rarity;

// The name colour swings from one colour to the other and back every two seconds.
public record RarityTooltipStyle(int from, int to) {
    private static final Map<Rarity, RarityTooltipStyle> STYLES = Map.of(IsoRarities.LEGENDARY, new RarityTooltipStyle(0xFFAA00, 0xFFE066),
            IsoRarities.MYTHIC, new RarityTooltipStyle(0xFF5555, 0xC040FF), IsoRarities.RELIC, new RarityTooltipStyle(0x55FFFF, 0x5577FF));
    public static RarityTooltipStyle get(Rarity rarity) { return STYLES.get(rarity); }
    public int currentNameColor() {
        double t = Math.abs(System.currentTimeMillis() % 2000 - 1000) / 1000.0; int color = 0;
        for (int s = 0; s <= 16; s += 8) color |= (int) Math.round((from >> s & 255) * t + (to >> s & 255) * (1 - t)) << s;
        return color;
    }
}
