/*
 * Client-only tooltip adjustments for the mod's weapons. gather runs at the lowest priority on
 * render-time tooltip components, so it runs after higher-priority listeners. It strips a line
 * that reads as the mod name and shows either the skill descriptions or the Shift hint, depending
 * on whether Shift is held. The two ItemTooltipEvent listeners insert lore lines for three plain
 * swords and put a player name into the Walpurgisnacht lore line.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT)
public final class WeaponTooltipHandler {

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void gather(RenderTooltipEvent.GatherComponents event) {
        // Only the TIANTUI_STARS_BLADE and stacks that ArsenalCombat.kind classifies are changed;
        // every other item keeps its tooltip untouched.
        if (!event.getItemStack().is(ModItems.TIANTUI_STARS_BLADE.get())
                && ArsenalCombat.kind(event.getItemStack()) == null) {
            return;
        }
        // Shift is read on every gather call, so the tooltip switches as soon as the key changes.
        boolean held = Screen.hasShiftDown();

        // Only elements whose left side holds text are tested; elements without one fall to
        // orElse(false) and are kept.
        event.getTooltipElements().removeIf(e -> e.left().map(c -> {
            // Matches on the rendered string, so any component that renders as this exact text is
            // dropped, whatever its key.
            if (c.getString().equals("Iso's Weaponary")) return true;
            if (c instanceof Component text
                    && text.getContents() instanceof TranslatableContents t) {
                String key = t.getKey();
                // skill descriptions show only while Shift is held, the hint only while it is not
                if (key.startsWith("skill.isosweaponary.") && key.endsWith(".description")) {
                    return !held;
                }
                if (key.equals("tooltip.isosweaponary.hold_shift")) {
                    return held;
                }
            }
            return false;
        }).orElse(false));
    }

    @SubscribeEvent
    public static void basicSwordLore(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        String id;
        if (stack.is(ModItems.BONE_SWORD.get())) id = "bone_sword";
        else if (stack.is(ModItems.WITHER_BONE_SWORD.get())) id = "wither_bone_sword";
        else if (stack.is(ModItems.DISTURBINGLY_LONG_DIAMOND_SWORD.get())) id = "disturbingly_long_diamond_sword";
        else return;

        // Index 1 puts the lore directly under the item name at index 0; the wither bone sword's
        // stat line then goes to index 2, below the lore.
        event.getToolTip().add(1, Component.translatable("tooltip.isosweaponary." + id + ".lore")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        if (id.equals("wither_bone_sword")) {
            event.getToolTip().add(2, Component.literal("• ")
                    .append(Component.translatable("tooltip.isosweaponary.wither_bone_sword.stat.1"))
                    .withStyle(ChatFormatting.BLUE));
        }
    }

    @SubscribeEvent
    public static void personalize(ItemTooltipEvent event) {
        if (ArsenalCombat.kind(event.getItemStack()) != ArsenalKind.WALPURGISNACHT) return;
        // Uses the player on the event when there is one, otherwise the name of the client's
        // logged-in user.
        String name = event.getEntity() != null ? event.getEntity().getGameProfile().getName()
                : Minecraft.getInstance().getUser().getName();
        // Rebuilds only the lore line with this key, passing the name as its format argument and
        // keeping its original style; every other line is returned as is.
        event.getToolTip().replaceAll(line -> {
            return line.getContents() instanceof TranslatableContents t
                    && t.getKey().equals("tooltip.isosweaponary.walpurgisnacht.lore")
                    ? Component.translatable(t.getKey(), name).withStyle(line.getStyle())
                    : line;
        });
    }

    private WeaponTooltipHandler() {
    }
}
