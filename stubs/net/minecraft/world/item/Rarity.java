// Stand-in for Minecraft's Rarity (NeoForge's extensible enum, as a class so Isolibraries can add rarities): only what Iso's Weaponary calls.
package net.minecraft.world.item;
import java.util.Locale;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/**
 * Each rarity keeps an id, a name shown upper-cased and a style applied to item names.
 */
public final class Rarity {
    public static final Rarity COMMON = new Rarity(0, "common", ChatFormatting.WHITE), UNCOMMON = new Rarity(1, "uncommon", ChatFormatting.YELLOW),
            RARE = new Rarity(2, "rare", ChatFormatting.AQUA), EPIC = new Rarity(3, "epic", ChatFormatting.LIGHT_PURPLE);
    private final int id; private final String name; private final UnaryOperator<Style> styleModifier;
    public Rarity(int id, String name, ChatFormatting color) { this(id, name, style -> style.withColor(color)); }
    public Rarity(int id, String name, UnaryOperator<Style> styleModifier) { this.id = id; this.name = name; this.styleModifier = styleModifier; }
    public int id() { return id; }
    public String name() { return name.toUpperCase(Locale.ROOT); }
    public UnaryOperator<Style> getStyleModifier() { return styleModifier; }
    @Override public String toString() { return name(); }
}
