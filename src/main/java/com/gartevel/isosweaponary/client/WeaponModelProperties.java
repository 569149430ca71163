/*
 * Registers item model properties at client setup, one each for aiming on the hunter's spear and
 * ammo_visual, charge, firing and reloading on the blade. Model overrides read these float values
 * to choose variants. Each property function may receive a null entity and treats that as the idle
 * case, except where the call is passed straight to isReloading. enqueueWork defers each
 * registration so it runs on the main thread rather than inside the parallel setup event.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.item.TiantuiAmmoVisuals;
import com.gartevel.isosweaponary.item.TiantuiSkillTuning;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "isosweaponary", value = Dist.CLIENT,
        bus = EventBusSubscriber.Bus.MOD)
public final class WeaponModelProperties {
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Returns 1 only while the entity is using this exact stack instance.
        event.enqueueWork(() -> ItemProperties.register(ArsenalItems.get(ArsenalKind.HUNTERS_SPEAR),
                ResourceLocation.fromNamespaceAndPath("isosweaponary", "aiming"),
                (stack, level, entity, seed) -> entity != null && entity.isUsingItem()
                        && entity.getUseItem() == stack ? 1.0F : 0.0F));
        // Variant: reload hinge steps map to 8 and up, charge levels to 2-7, swinging to 1.
        event.enqueueWork(() -> ItemProperties.register(ModItems.TIANTUI_STARS_BLADE.get(),
                ResourceLocation.fromNamespaceAndPath("isosweaponary", "ammo_visual"),
                (stack, level, entity, seed) -> {
                    // Packs a variant code and the visible round count into one float through
                    // TiantuiAmmoVisuals.predicate.
                    int ammo = TiantuiStarsBladeItem.getAmmo(stack);
                    int predicate = 0;
                    if (TiantuiBladeClientState.isReloading(stack, entity)) {
                        int ticks = entity.getTicksUsingItem();
                        ammo = TiantuiAmmoVisuals.visibleRounds(ammo, ticks);
                        int step = TiantuiAmmoVisuals.hingeStep(ticks);
                        // Hinge step 0 leaves the variant at 0, and step n becomes 7 + n, so step
                        // 1 maps to 8.
                        predicate = step == 0 ? 0 : 7 + step;
                    } else if (entity != null && entity.getMainHandItem() == stack) {
                        // Charge is clamped to the tuning maximum, then shifted by one so a charge
                        // of 3 gives 4. With no charge, a swinging hand gives 1.
                        int charge = Mth.clamp(stack.getOrDefault(
                                ModDataComponents.CHARGE.get(), 0), 0, TiantuiSkillTuning.MAX_CHARGES);
                        predicate = charge > 0 ? charge + 1
                                : (entity.swinging ? 1 : 0);
                    }
                    return TiantuiAmmoVisuals.predicate(predicate, ammo);
                }));
        // The raw charge is divided by 6 with no clamp, so a charge of 3 yields 0.5.
        event.enqueueWork(() -> ItemProperties.register(ModItems.TIANTUI_STARS_BLADE.get(),
                ResourceLocation.fromNamespaceAndPath("isosweaponary", "charge"),
                (stack, level, entity, seed) ->
                        entity != null && entity.getMainHandItem() == stack
                                ? stack.getOrDefault(ModDataComponents.CHARGE.get(), 0) / 6.0F
                                : 0.0F));
        // Firing is reported only for the main-hand stack while swinging, and never during a
        // reload.
        event.enqueueWork(() -> ItemProperties.register(ModItems.TIANTUI_STARS_BLADE.get(),
                ResourceLocation.fromNamespaceAndPath("isosweaponary", "firing"),
                (stack, level, entity, seed) ->
                        entity != null && entity.getMainHandItem() == stack && entity.swinging
                                && !TiantuiBladeClientState.isReloading(stack, entity)
                                ? 1.0F : 0.0F));
        event.enqueueWork(() -> ItemProperties.register(ModItems.TIANTUI_STARS_BLADE.get(),
                ResourceLocation.fromNamespaceAndPath("isosweaponary", "reloading"),
                (stack, level, entity, seed) ->
                        TiantuiBladeClientState.isReloading(stack, entity) ? 1.0F : 0.0F));
    }

    private WeaponModelProperties() {
    }
}
