/*
 * Loads the mod and checks what it registers, how its creative tabs are ordered, and the attribute
 * modifiers and abilities its weapons carry. The first two tests call ModLoader.load and then read
 * the built-in registries, the payload table, default attributes and tab contents. The later test
 * works in a GameRun, sums each weapon's main-hand modifiers through the modifier helper and
 * checks them against the kind's stats, then checks the greatsword's slowdown and the wither bone
 * sword's hit.
 */
package com.gartevel.isosweaponary;

import static org.junit.jupiter.api.Assertions.*;

import com.gartevel.isolibraries.registry.SharedCreativeTabs;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.network.ActivateWeaponSkillPayload;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.gartevel.isosweaponary.registry.HiveContent;
import com.gartevel.isosweaponary.registry.ModCreativeTabs;
import com.gartevel.isosweaponary.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("isosweaponary", path);
    }

    @Test
    void J1_theModRegistersItsContentAndAttributes() {
        // Registration must run before any registry or tab is read.
        ModLoader.load();
        Map<String, Long> counts = new TreeMap<>();
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            // Only keys in the mod's namespace are counted; registries with none are left out of
            // the map.
            long count = registry.keySet().stream().filter(key -> key.getNamespace().equals("isosweaponary")).count();
            if (count > 0) counts.put(registry.key().location().toString(), count);
        }
        // An exact map, so adding or removing any entry, or touching a new registry, fails here
        // until the counts are updated.
        assertEquals(Map.ofEntries(Map.entry("minecraft:item", 37L), Map.entry("minecraft:block", 3L),
                Map.entry("minecraft:block_entity_type", 1L), Map.entry("minecraft:fluid", 2L),
                Map.entry("minecraft:entity_type", 6L), Map.entry("minecraft:mob_effect", 1L),
                Map.entry("minecraft:sound_event", 5L), Map.entry("minecraft:particle_type", 9L),
                Map.entry("minecraft:data_component_type", 3L), Map.entry("minecraft:creative_mode_tab", 1L),
                Map.entry("minecraft:worldgen/structure_type", 1L), Map.entry("minecraft:worldgen/structure_piece", 1L),
                Map.entry("minecraft:worldgen/feature", 1L), Map.entry("neoforge:fluid_type", 1L),
                Map.entry("neoforge:global_loot_modifier_serializers", 2L)), counts);
        assertTrue(BuiltInRegistries.ITEM.containsKey(id("tiantui_stars_blade")));
        assertSame(HiveContent.ROYAL_NEST.get(), BuiltInRegistries.BLOCK.get(id("royal_nest")));
        // Ten network payload types under the mod's namespace.
        assertEquals(10, PayloadRegistrar.PAYLOADS.keySet().stream().filter(key -> key.getNamespace().equals("isosweaponary")).count());
        assertTrue(PayloadRegistrar.PAYLOADS.containsKey(ActivateWeaponSkillPayload.TYPE.id()));
        // Default maximum health per entity type: 200, 6 and 1.
        assertEquals(200, DefaultAttributes.getSupplier(ArsenalEntities.QUEEN_BEE.get()).getValue(Attributes.MAX_HEALTH));
        assertEquals(6, DefaultAttributes.getSupplier(ArsenalEntities.QUEEN_GUARD.get()).getValue(Attributes.MAX_HEALTH));
        assertEquals(1, DefaultAttributes.getSupplier(ArsenalEntities.STINGER_BEE.get()).getValue(Attributes.MAX_HEALTH));
    }

    @Test
    void J2_creativeTabsListTheWeaponsByRarityAndTheMaterials() {
        ModLoader.load();
        CreativeModeTab weaponary = ModCreativeTabs.WEAPONARY.get();
        // Display items are empty until buildContents runs.
        weaponary.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> items = weaponary.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // 32 entries, with the queen bee spawn egg last and no materials.
        assertEquals(32, items.size());
        assertEquals(ModItems.QUEEN_BEE_SPAWN_EGG.get(), items.get(items.size() - 1));
        assertFalse(items.contains(ModItems.FORGOTTEN_SCRAP.get()) || items.contains(ModItems.FORGOTTEN_INGOT.get()));
        // Common weapons first, by path: the battle staff leads, the bone sword follows
        assertEquals(List.of(ArsenalItems.get(ArsenalKind.BATTLE_STAFF), ArsenalItems.get(ArsenalKind.BLOODY_CLEAVER),
                ModItems.BONE_SWORD.get()), items.subList(0, 3));
        // The mythic Echo Saber, then the relic Tiantui blade close the weapons
        assertEquals(List.of(ArsenalItems.get(ArsenalKind.ECHO_SABER), ModItems.TIANTUI_STARS_BLADE.get()),
                items.subList(items.size() - 3, items.size() - 1));
        // Reaper follows Frost Slayer in the tab's order.
        assertTrue(items.indexOf(ArsenalItems.get(ArsenalKind.REAPER)) > items.indexOf(ArsenalItems.get(ArsenalKind.FROST_SLAYER)));

        CreativeModeTab materials = SharedCreativeTabs.MATERIALS_BLOCKS.get();
        materials.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertTrue(materials.getDisplayItems().stream().map(ItemStack::getItem).toList().containsAll(List.of(
                HiveContent.NEST_ITEM.get(), HiveContent.COCOON_ITEM.get(), HiveContent.HONEY_BUCKET.get(),
                ModItems.FORGOTTEN_SCRAP.get(), ModItems.FORGOTTEN_INGOT.get())));
    }

    private static double modifier(Item item, Holder<Attribute> attribute) {
        // A one-element array lets the lambda add to the sum.
        double[] sum = {0};
        new ItemStack(item).forEachModifier(EquipmentSlot.MAINHAND, (holder, modifier) -> {
            // Only flat ADD_VALUE modifiers for the given attribute are summed; multiplying ones
            // are ignored.
            if (holder.equals(attribute) && modifier.operation() == AttributeModifier.Operation.ADD_VALUE) sum[0] += modifier.amount();
        });
        return sum[0];
    }

    @Test
    void J24_plainSwordsAndWeaponStats() {
        try (GameRun run = new GameRun()) {
            assertEquals(4, modifier(ModItems.BONE_SWORD.get(), Attributes.ATTACK_DAMAGE), 1e-6);
            assertEquals(-2.4, modifier(ModItems.BONE_SWORD.get(), Attributes.ATTACK_SPEED), 1e-6);
            assertEquals(2.5, modifier(ModItems.DISTURBINGLY_LONG_DIAMOND_SWORD.get(), Attributes.ENTITY_INTERACTION_RANGE), 1e-6);
            for (ArsenalKind kind : ArsenalKind.values()) {
                // The player's base attack damage is 1 and base attack speed 4, so a kind with
                // damage 8 and speed 1.6 carries modifiers of 7 and -2.4.
                assertEquals(kind.damage - 1, modifier(ArsenalItems.get(kind), Attributes.ATTACK_DAMAGE), 1e-5, kind.id);
                assertEquals(kind.speed - 4, modifier(ArsenalItems.get(kind), Attributes.ATTACK_SPEED), 1e-5, kind.id);
                // Extra reach: 1 for Backlash, 1.5 for the hunter's spear, battle staff and every
                // forgotten weapon, none for the rest.
                double reach = kind == ArsenalKind.BACKLASH ? 1 : kind == ArsenalKind.HUNTERS_SPEAR || kind == ArsenalKind.BATTLE_STAFF
                        || kind.id.startsWith("forgotten_") ? 1.5 : 0;
                assertEquals(reach, modifier(ArsenalItems.get(kind), Attributes.ENTITY_INTERACTION_RANGE), 1e-6, kind.id);
                // Kinds with a sweep radius, and the hunter's spear, must not do the vanilla sword
                // sweep.
                if (kind.sweepRadius() > 0 || kind == ArsenalKind.HUNTERS_SPEAR) {
                    assertFalse(new ItemStack(ArsenalItems.get(kind)).canPerformAction(ItemAbilities.SWORD_SWEEP), kind.id);
                }
            }
            ItemStack exakcip = new ItemStack(ArsenalItems.get(ArsenalKind.EXAKCIP));
            // Exakcip also works as a pickaxe and mines stone faster than bare speed 1.
            assertTrue(exakcip.canPerformAction(ItemAbilities.PICKAXE_DIG));
            assertTrue(exakcip.getDestroySpeed(Blocks.STONE.defaultBlockState()) > 1);
            ItemStack katana = new ItemStack(ArsenalItems.get(ArsenalKind.KATANA));
            assertTrue(katana.canPerformAction(ItemAbilities.SWORD_SWEEP) && !katana.canPerformAction(ItemAbilities.PICKAXE_DIG));

            double speed = run.player.getAttributeValue(Attributes.MOVEMENT_SPEED);
            run.hold(ArsenalItems.get(ArsenalKind.HEAVY_IRON_GREATSWORD));
            run.ticks(1);
            // Holding the greatsword takes effect after a tick and leaves 80% of the movement
            // speed.
            assertEquals(speed * 0.8, run.player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

            Zombie zombie = run.spawn(EntityType.ZOMBIE, 1.5, 64, 0.5);
            run.hold(ModItems.WITHER_BONE_SWORD.get());
            run.ready();
            run.player.attack(zombie);
            assertTrue(zombie.hasEffect(MobEffects.WITHER));
            assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        }
    }
}
