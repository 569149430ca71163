/*
 * Declares every custom entity type in the weapon mod's namespace: thrown weapons, slash and arc
 * projectiles, and the bee creatures. Each holder's supplier builds its type lazily once ENTITIES
 * is attached to the mod bus. Hitboxes, tracking range and update rate are fixed here per type.
 * Living types also need attributes, which ArsenalEntityAttributes supplies for the three bee
 * entities.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isosweaponary.entity.LightningArc;
import com.gartevel.isosweaponary.entity.QueenBee;
import com.gartevel.isosweaponary.entity.QueenGuardBee;
import com.gartevel.isosweaponary.entity.ShadowSlash;
import com.gartevel.isosweaponary.entity.StingerBee;
import com.gartevel.isosweaponary.entity.ThrownArsenalWeapon;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ArsenalEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "isosweaponary");
    /**
     * Tracking range is in chunks, and updateInterval(1) sends position packets every tick so fast
     * projectiles look smooth on clients. The string passed to build should match the registered
     * name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownArsenalWeapon>> THROWN_WEAPON =
            ENTITIES.register("thrown_weapon", () -> EntityType.Builder.<ThrownArsenalWeapon>of(
                            ThrownArsenalWeapon::new, MobCategory.MISC)
                    .sized(0.35F, 0.35F).clientTrackingRange(8).updateInterval(1)
                    .build("isosweaponary:thrown_weapon"));
    public static final DeferredHolder<EntityType<?>, EntityType<ShadowSlash>> SHADOW_SLASH =
            ENTITIES.register("shadow_slash", () -> EntityType.Builder.<ShadowSlash>of(
                            ShadowSlash::new, MobCategory.MISC)
                    .sized(1.4F, 1.4F).clientTrackingRange(8).updateInterval(1)
                    .build("isosweaponary:shadow_slash"));
    /**
     * No updateInterval is set here, so this type uses the builder's default rather than the
     * per-tick rate of the projectiles.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<StingerBee>> STINGER_BEE =
            ENTITIES.register("stinger_bee", () -> EntityType.Builder.<StingerBee>of(
                            StingerBee::new, MobCategory.MISC)
                    .sized(0.7F, 0.6F).clientTrackingRange(8)
                    .build("isosweaponary:stinger_bee"));
    /**
     * noSave keeps arcs out of chunk saves, so any arc still alive when its chunk unloads is
     * dropped rather than restored. The wider range of 12 lets players see arcs from farther away.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LightningArc>> LIGHTNING_ARC =
            ENTITIES.register("lightning_arc", () -> EntityType.Builder.<LightningArc>of(
                            LightningArc::new, MobCategory.MISC)
                    .sized(0.1F, 0.1F).clientTrackingRange(12).updateInterval(1).noSave()
                    .build("isosweaponary:lightning_arc"));
    /**
     * This is the only type in the MONSTER category; every other type here is MISC.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<QueenBee>> QUEEN_BEE =
            ENTITIES.register("queen_bee", () -> EntityType.Builder.<QueenBee>of(
                            QueenBee::new, MobCategory.MONSTER)
                    .sized(1.5F, 1.3F).clientTrackingRange(10).updateInterval(1)
                    .build("isosweaponary:queen_bee"));
    public static final DeferredHolder<EntityType<?>, EntityType<QueenGuardBee>> QUEEN_GUARD =
            ENTITIES.register("queen_guard_bee", () -> EntityType.Builder.<QueenGuardBee>of(
                            QueenGuardBee::new, MobCategory.MISC)
                    .sized(0.7F, 0.6F).clientTrackingRange(8)
                    .build("isosweaponary:queen_guard_bee"));

    private ArsenalEntities() {
    }
}
