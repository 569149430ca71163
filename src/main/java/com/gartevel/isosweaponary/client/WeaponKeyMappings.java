/*
 * Declares three skill key mappings with default keys Z, X and C under one category translation
 * key. It registers them on the client mod bus so they can be rebound in the controls screen. The
 * public static fields are polled and matched by WeaponKeyHandler.
 */
package com.gartevel.isosweaponary.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT,
        bus = EventBusSubscriber.Bus.MOD)
public final class WeaponKeyMappings {
    /**
     * A translation key for the controls-screen group heading, not display text.
     */
    public static final String CATEGORY = "key.categories.isosweaponary";
    public static final KeyMapping SKILL_1 = new KeyMapping(
            "key.isosweaponary.weapon_skill_1", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, CATEGORY);
    public static final KeyMapping SKILL_2 = new KeyMapping(
            "key.isosweaponary.weapon_skill_2", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, CATEGORY);
    public static final KeyMapping SKILL_3 = new KeyMapping(
            "key.isosweaponary.weapon_skill_3", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY);

    /**
     * Each mapping must be registered here before its isDown, consumeClick or matches results
     * reflect player input.
     */
    @SubscribeEvent
    public static void registerKeyMappings(final RegisterKeyMappingsEvent event) {
        event.register(SKILL_1);
        event.register(SKILL_2);
        event.register(SKILL_3);
    }

    private WeaponKeyMappings() {
    }
}
