// Replacement for Isolibraries' IsoRarities: the rarities it adds past EPIC (NeoForge's enum extension).
package com.gartevel.isolibraries.rarity;
import net.minecraft.world.item.Rarity;

public final class IsoRarities {
    public static final Rarity LEGENDARY = new Rarity(4, "isolibraries_legendary", style -> style.withColor(0xFFAA00));
    public static final Rarity MYTHIC = new Rarity(5, "isolibraries_mythic", style -> style.withColor(0xFF5555));
    public static final Rarity RELIC = new Rarity(6, "isolibraries_relic", style -> style.withColor(0x55FFFF));
    private IsoRarities() {}
}
