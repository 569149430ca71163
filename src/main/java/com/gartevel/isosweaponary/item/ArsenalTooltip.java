/*
 * Tooltip lines for a weapon kind are built from translation keys derived from its id. An italic
 * lore line always comes first, then an optional block of bullet stats, then optional skill names
 * and descriptions with a shift hint. Each block after the lore is preceded by a blank line only
 * when it is non-empty.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isolibraries.rarity.RarityTooltipStyle;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Rarity;

public final class ArsenalTooltip {
    public static void append(ArsenalKind kind, List<Component> lines) {
        String key = "tooltip.isosweaponary." + kind.id;
        // Only WALPURGISNACHT's lore key takes an argument, the literal "The wielder", so its
        // translation must contain a placeholder. Every other kind uses an argument-free key.
        lines.add((kind == ArsenalKind.WALPURGISNACHT ? Component.translatable(key + ".lore", "The wielder") : Component.translatable(key + ".lore")).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        // The number of stat lines must match the keys in the language file. With count 2, for
        // example, keys ".stat.1" and ".stat.2" are requested.
        int count = switch (kind) {
            case HUNTERS_SPEAR, STONE_MAUL, HEAVY_IRON_GREATSWORD, ECHO_SABER, WALPURGISNACHT, REAPER, REFLECTION, STAFF_OF_ENDER -> 0;
            case BLAZING_KATANA, BLEEDLUST, BACKLASH, FORGOTTEN_HAMMER, FORGOTTEN_SPEAR, FORGOTTEN_AXE -> 2;
            default -> 1;
        };
        if (count > 0) {
            lines.add(Component.empty());
        }
        for (int i = 1; i <= count; i++) {
            lines.add(Component.literal("• ").append(Component.translatable(key + ".stat." + i)).withStyle(ChatFormatting.BLUE));
        }
        // These two sets must stay in step with ArsenalWeaponItem.activateSkill. Every kind listed
        // as active here has a branch there.
        boolean passive = kind == ArsenalKind.ECHO_SABER || kind == ArsenalKind.WALPURGISNACHT || kind == ArsenalKind.REAPER || kind == ArsenalKind.REFLECTION;
        boolean active = kind == ArsenalKind.ECHO_SABER || kind == ArsenalKind.REAPER || kind == ArsenalKind.REFLECTION || kind == ArsenalKind.STAFF_OF_ENDER;
        if (passive || active) {
            lines.add(Component.empty());
            if (passive) {
                addSkill(lines, "skill.isosweaponary." + kind.id + ".passive", kind.rarity);
            }
            if (active) {
                addSkill(lines, "skill.isosweaponary." + kind.id + ".skill_1", kind.rarity);
            }
            lines.add(Component.translatable("tooltip.isosweaponary.hold_shift").withStyle(ChatFormatting.DARK_GRAY));
        }
  }

    /**
     * Colours the skill name with the rarity's current name colour. It falls back to white
     * (0xFFFFFF) when the rarity has no registered style.
     */
    public static void addSkill(List<Component> lines, String key, Rarity rarity) {
        RarityTooltipStyle style = RarityTooltipStyle.get(rarity);
        lines.add(Component.translatable(key).withStyle(s -> s.withColor(style == null ? 0xFFFFFF : style.currentNameColor())));
        lines.add(Component.translatable(key + ".description").withStyle(ChatFormatting.GRAY));
  }
    private ArsenalTooltip() {
    }
}
