/*
 * Tests the mod's melee weapons: on-hit effects, sweeps, bonus damage and armour piercing, the
 * katana parry, chain lightning, Golden Wealth drops, melee particles and stinger bees. Most tests
 * spawn cows or zombies ahead of the player and call strike, which holds the weapon, waits out its
 * attack delay, optionally jumps for a critical hit and returns the health taken. melee picks out
 * the weapon-type particles the level recorded, and drops lists the item stacks lying in the
 * level.
 */
package com.gartevel.isosweaponary;

import static com.gartevel.isosweaponary.item.ArsenalKind.*;
import static org.junit.jupiter.api.Assertions.*;

import com.gartevel.isolibraries.registry.SharedEffects;
import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.combat.WeaponType;
import com.gartevel.isosweaponary.entity.LightningArc;
import com.gartevel.isosweaponary.entity.StingerBee;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.gartevel.isosweaponary.registry.MeleeParticles;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Melee combat: the player, facing +z from 0.5 64 0.5, hits mobs with the mod's weapons. */
class MeleeCombatTest {

    /** Holds the weapon (unless held), waits out its attack delay and attacks, critically (falling from a jump) when asked; the health taken. */
    private static float strike(GameRun run, ArsenalKind kind, LivingEntity target, boolean crit) {
        // The weapon is held again only if another kind is in hand, so repeated strikes keep the
        // same stack, which Walpurgisnacht's hit count depends on.
        if (ArsenalCombat.kind(run.player.getMainHandItem()) != kind) run.hold(ArsenalItems.get(kind));
        // 41 ticks exceed the greatsword's 40-tick delay, so every weapon strikes at full
        // strength.
        run.ticks(41);
        if (crit) {
            run.press(GLFW.GLFW_KEY_SPACE);
            run.ticks(7); // past the jump's top: falling
        }
        float health = target.getHealth();
        run.player.attack(target);
        // For example, a cow at 100 left at 93 returns 7.
        return health - target.getHealth();
    }

    private static float strike(GameRun run, ArsenalKind kind, LivingEntity target) {
        return strike(run, kind, target, false);
    }

    private static List<ServerLevel.Particles> melee(GameRun run) {
        var types = Arrays.stream(WeaponType.values()).map(MeleeParticles::get).toList();
        // Only particles registered for a weapon type count, not snowflakes or others.
        return run.level.particles.stream().filter(p -> types.contains(p.options())).toList();
    }

    private static List<ItemStack> drops(GameRun run) {
        return run.level.getEntitiesOfClass(ItemEntity.class, null).stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void J3_onHitEffects() {
        try (GameRun run = new GameRun()) {
            var cow = run.mob(EntityType.COW, 0.5, 2.5, 200);
            strike(run, BLOODY_CLEAVER, cow);
            // Each effect's duration is read right after the strike that applied it.
            assertEquals(60, cow.getEffect(SharedEffects.BLEEDING).getDuration());
            strike(run, VINE_DAGGER, cow);
            assertEquals(60, cow.getEffect(MobEffects.POISON).getDuration());
            strike(run, FROST_SLAYER, cow);
            assertTrue(cow.getTicksFrozen() >= 46);
            // Frost Slayer freezes for at least 46 ticks and shows 12 snowflakes.
            assertTrue(run.level.particles.stream().anyMatch(p -> p.options() == ParticleTypes.SNOWFLAKE && p.count() == 12));
            strike(run, BLAZING_KATANA, cow);
            assertTrue(cow.isOnFire() && cow.getTicksFrozen() >= 46, "still chilled 41 ticks on");
            run.ticks(1);
            // One tick of fire sets the frozen ticks to 0.
            assertEquals(0, cow.getTicksFrozen(), "fire ends the chill");
            strike(run, FORGOTTEN_HAMMER, cow, true);
            // A critical hammer hit stuns for 30 ticks and puts the hammer on cooldown.
            assertEquals(30, cow.getEffect(SharedEffects.STUN).getDuration());
            assertTrue(run.player.getCooldowns().isOnCooldown(ArsenalItems.get(FORGOTTEN_HAMMER)));
            strike(run, BACKLASH, cow, true);
            // The hammer's stun has run out over the 41-tick wait, so this 60 comes from Backlash
            // alone.
            assertEquals(60, cow.getEffect(SharedEffects.STUN).getDuration());
            strike(run, STINGER, cow);
            var bee = run.level.getEntitiesOfClass(StingerBee.class, null).get(0);
            assertSame(cow, bee.getTarget());
            // The bee goes for the struck cow and stores its owner's UUID in its persistent data.
            assertEquals(run.player.getUUID(), bee.getPersistentData().getUUID("isosweaponary_owner"));
        }
    }

    @Test
    void bleedlustStacksToFourAndVinePoisonAddsUp() {
        try (GameRun run = new GameRun()) {
            var cow = run.mob(EntityType.COW, 0.5, 2.5, 300);
            strike(run, VINE_DAGGER, cow);
            strike(run, VINE_DAGGER, cow);
            // The first 60 ticks of poison fall to 19 over the 41-tick wait, and the second hit
            // adds 60, giving 79.
            assertEquals(60 - 41 + 60, cow.getEffect(MobEffects.POISON).getDuration());
            for (int i = 0; i < 6; i++) {
                strike(run, BLEEDLUST, cow);
                // The amplifier rises 0, 1, 2, 3, 4 and then stays at 4.
                assertEquals(Math.min(i, 4), cow.getEffect(SharedEffects.BLEEDING).getAmplifier());
            }
        }
    }

    @Test
    void stunsOnlyOnCriticalHitsAndTheHammerWaitsItsCooldown() {
        try (GameRun run = new GameRun()) {
            var cow = run.mob(EntityType.COW, 0.5, 2.5, 200);
            strike(run, BACKLASH, cow);
            // Without a jump the hit is not critical, so no stun.
            assertFalse(cow.hasEffect(SharedEffects.STUN), "on the ground");
            strike(run, FORGOTTEN_HAMMER, cow, true);
            assertTrue(cow.hasEffect(SharedEffects.STUN));
            strike(run, FORGOTTEN_HAMMER, cow, true);
            // The second critical hammer hit comes only 48 ticks after the first, within the
            // 300-tick wait, so it stuns nothing.
            assertFalse(cow.hasEffect(SharedEffects.STUN), "within the 300-tick wait");
        }
    }

    @Test
    void stingerSendsAtMostFiveBeesPerOwner() {
        try (GameRun run = new GameRun()) {
            run.hold(ArsenalItems.get(STINGER));
            // Six cows at x -5 to 5 are hit at once without waiting; the sixth hit adds no bee.
            for (int i = 0; i < 6; i++) run.player.attack(run.mob(EntityType.COW, -5 + 2 * i, 3, 100));
            assertEquals(5, run.level.getEntitiesOfClass(StingerBee.class, null).size());
        }
    }

    @Test
    void J4_sweepsHitOthersInFront() {
        try (GameRun run = new GameRun()) {
            var primary = run.mob(EntityType.COW, 0.5, 2.5, 100);
            var side = run.mob(EntityType.COW, 2.5, 2.5, 100);
            // The sweep gives the side cow half the primary's 7.
            assertEquals(7, strike(run, COPPER_CUTLASS, primary));
            assertEquals(100 - 3.5f, side.getHealth());
            // The side cow is at larger x than the player, so away means positive x.
            assertTrue(side.getDeltaMovement().x > 0, "knocked away from the player");
        }
    }

    @Test
    void sweepSparesWhatIsBehindOutOfSightOrOutOfReach() {
        try (GameRun run = new GameRun()) {
            // A stone wall at x -1 hides the cow at -2.5 2.5; the others are behind the player at
            // z -1.5 and out of reach at 3.5 4.
            for (int y = 64; y <= 66; y++)
                for (int z = 0; z <= 3; z++) run.level.setBlock(new BlockPos(-1, y, z), Blocks.STONE.defaultBlockState(), 3);
            var primary = run.mob(EntityType.COW, 0.5, 2.5, 100);
            var spared = List.of(run.mob(EntityType.COW, 0.5, -1.5, 100), run.mob(EntityType.COW, -2.5, 2.5, 100),
                    run.mob(EntityType.COW, 3.5, 4, 100));
            assertEquals(7, strike(run, COPPER_CUTLASS, primary));
            for (var cow : spared) assertEquals(100, cow.getHealth());
        }
    }

    @Test
    void J5_damageRules() {
        try (GameRun run = new GameRun()) {
            var zombie = run.mob(EntityType.ZOMBIE, 0.5, 2.5, 100); // armour 2
            var cow = run.mob(EntityType.COW, 6.5, 2.5, 100);
            // Backlash deals 10 + 10; ignoring 30% leaves the zombie's 2 armour at 1.4, and with
            // 20 damage the vanilla reduction floor of armour / 5 applies, 0.28 of 25.
            assertEquals(20 * (1 - 1.4f * .2f / 25), strike(run, BACKLASH, zombie), 1e-3, "+10 and 30% of the armour ignored");
            assertEquals(10, strike(run, BACKLASH, cow), 1e-3);
            // The axe adds 6 to its 9; the full 2 armour gives 2 / 5 = 0.4 of 25.
            assertEquals(15 * (1 - 2 * .2f / 25), strike(run, FORGOTTEN_AXE, zombie), 1e-3, "+6");
            assertEquals(9, strike(run, FORGOTTEN_AXE, cow), 1e-3);
        }
    }

    @Test
    void armourPiercing() {
        try (GameRun run = new GameRun()) {
            var zombie = run.mob(EntityType.ZOMBIE, 0.5, 2.5, 200);
            zombie.getAttribute(Attributes.ARMOR).setBaseValue(20);
            // Vanilla reduction uses armour minus half the damage: 20 - 8 / 2 = 16.
            assertEquals(8 * (1 - 16 / 25f), strike(run, GOLDEN_WEALTH, zombie), 1e-3, "8 against all 20 armour");
            // The spear ignores 3 of the 20, so 17 - 4 = 13.
            assertEquals(8 * (1 - 13 / 25f), strike(run, FORGOTTEN_SPEAR, zombie), 1e-3, "against 17");
            // Backlash ignores 30%, leaving 14, and 14 - 20 / 2 = 4.
            assertEquals(20 * (1 - 4 / 25f), strike(run, BACKLASH, zombie), 1e-3, "20 against 14");
        }
    }

    @Test
    void walpurgisnachtCountsHitsWhileTheSameStackIsHeld() {
        try (GameRun run = new GameRun()) {
            var cow = run.mob(EntityType.COW, 0.5, 2.5, 300);
            var side = run.mob(EntityType.COW, 2.5, 2.5, 300);
            side.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1); // stays within the sweep
            assertEquals(15, strike(run, WALPURGISNACHT, cow));
            // The side cow loses the same 15, from 300 to 285.
            assertEquals(285, side.getHealth(), "its sweep deals the damage recorded for the hit");
            assertEquals(16, strike(run, WALPURGISNACHT, cow));
            // The second hit deals 16 to both, 285 - 16 = 269.
            assertEquals(269, side.getHealth());
            run.hold(ArsenalItems.get(WALPURGISNACHT));
            // Holding a fresh stack of the same weapon resets the count to the first hit's 15.
            assertEquals(15, strike(run, WALPURGISNACHT, cow), "forgotten on switching stacks");
        }
    }

    @Test
    void J6_katanaParry() {
        try (GameRun run = new GameRun()) {
            var player = run.player;
            var zombie = run.spawn(EntityType.ZOMBIE, 0.5, 64, 2.5);
            run.hold(ArsenalItems.get(KATANA));
            // Starting the parry puts the katana, Blazing Katana and Bleedlust on cooldown
            // together.
            assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
            for (var k : List.of(KATANA, BLAZING_KATANA, BLEEDLUST))
                assertTrue(player.getCooldowns().isOnCooldown(ArsenalItems.get(k)));
            // The zombie's hit fails while the guard is up.
            assertFalse(zombie.doHurtTarget(player));
            run.ticks(4);
            assertFalse(player.isUsingItem());
            assertTrue(zombie.doHurtTarget(player));
            // Four ticks later the guard has ended and the zombie's hit takes 3.
            assertEquals(17, player.getHealth());
        }
    }

    @Test
    void parryLetsBleedingThroughAndTheOffHandFails() {
        try (GameRun run = new GameRun()) {
            var player = run.player;
            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ArsenalItems.get(BLEEDLUST)));
            // The parry only works from the main hand; the off hand fails and nothing is used.
            assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.OFF_HAND));
            assertFalse(player.isUsingItem());
            run.hold(ArsenalItems.get(KATANA));
            player.useItem(InteractionHand.MAIN_HAND);
            player.addEffect(new MobEffectInstance(SharedEffects.BLEEDING, 21, 0));
            run.ticks(2);
            assertTrue(player.isUsingItem());
            // Bleeding still costs 1 health within two ticks while the guard is held.
            assertEquals(19, player.getHealth(), "bled during the guard");
        }
    }

    @Test
    void J12_thunderStaffChainsLightning() {
        try (GameRun run = new GameRun()) {
            var primary = run.spawn(EntityType.COW, 0.5, 64, 2.5);
            var a = run.spawn(EntityType.COW, 0.5, 64, 5.5);
            var b = run.spawn(EntityType.COW, 0.5, 64, 8.5);
            assertEquals(9, strike(run, THUNDER_STAFF, primary), 1e-4);
            // Each chained cow, 3 and 6 blocks beyond the primary, takes 45% of the 9: 4.05.
            assertEquals(10 - 9 * .45f, a.getHealth(), 1e-4);
            assertEquals(10 - 9 * .45f, b.getHealth(), 1e-4);
            // One arc per cow struck, three in all.
            assertEquals(3, run.level.getEntitiesOfClass(LightningArc.class, null).size());
        }
    }

    @Test
    void chainLightningTakesTheNearestWithinSixTwiceOnlyWhenCharged() {
        try (GameRun run = new GameRun()) {
            var primary = run.spawn(EntityType.COW, 0.5, 64, 2.5);
            var near = run.spawn(EntityType.COW, 3.5, 64, 2.5); // 3 from the primary
            var other = run.spawn(EntityType.COW, -3.5, 64, 2.5); // 4 from the primary, 7 from near
            var next = run.spawn(EntityType.COW, 5.5, 64, 2.5); // 2 from near
            var third = run.spawn(EntityType.COW, 7.5, 64, 2.5); // 2 from next
            // The chain jumps from the primary to the nearest cow, then from that one to its
            // nearest, two hops in all; third is never reached.
            strike(run, THUNDER_STAFF, primary);
            assertEquals(10 - 9 * .45f, near.getHealth(), 1e-4);
            assertEquals(10 - 9 * .45f, next.getHealth(), 1e-4);
            assertEquals(10, other.getHealth());
            assertEquals(10, third.getHealth());
            run.ticks(1);
            // One tick after the last strike the staff is not charged, so this hit starts no
            // chain: third stays whole and the arc count stays three.
            run.player.attack(other); // not fully charged
            assertTrue(other.getHealth() < 10);
            assertEquals(10, third.getHealth());
            assertEquals(3, run.level.getEntitiesOfClass(LightningArc.class, null).size());
        }
    }

    @Test
    void J13_goldenWealthGrowsDrops() {
        try (GameRun run = new GameRun()) {
            var cow = run.spawn(EntityType.COW, 0.5, 64, 2.5);
            cow.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT, 50));
            strike(run, GOLDEN_WEALTH, cow);
            strike(run, GOLDEN_WEALTH, cow);
            assertTrue(cow.isDeadOrDying());
            var drops = drops(run);
            assertEquals(1, drops.size());
            // The 50 ingots held by the cow drop as one stack of 50 to 56.
            assertTrue(drops.get(0).is(Items.GOLD_INGOT) && drops.get(0).getCount() >= 50 && drops.get(0).getCount() <= 56);
        }
    }

    @Test
    void goldenWealthOverflowIsDroppedBeside() {
        try (GameRun run = new GameRun()) {
            run.hold(ArsenalItems.get(GOLDEN_WEALTH));
            run.ticks(1);
            List<ItemStack> drops;
            int tries = 0;
            do {
                // Items from the previous try are cleared so drops reads only this kill.
                run.level.getEntitiesOfClass(ItemEntity.class, null).forEach(ItemEntity::discard);
                var cow = run.spawn(EntityType.COW, 0.5, 64, 2.5);
                cow.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT, 64));
                // One health lets a single uncharged hit kill.
                cow.setHealth(1);
                run.player.attack(cow);
                drops = drops(run);
                // The held stack drops as a full 64.
                assertEquals(64, drops.get(0).getCount());
            } while (drops.size() == 1 && ++tries < 50);
            assertEquals(2, drops.size());
            // The overflow drops as a separate stack of 1 to 6.
            assertTrue(drops.get(1).is(Items.GOLD_INGOT) && drops.get(1).getCount() >= 1 && drops.get(1).getCount() <= 6);
        }
    }

    @Test
    void J17_meleeEffect() {
        try (GameRun run = new GameRun()) {
            var cow = run.mob(EntityType.COW, 0.5, 2.5, 100);
            strike(run, BLOODY_CLEAVER, cow);
            // The cleaver's hit shows only the axe-type particle.
            assertEquals(List.of(MeleeParticles.get(WeaponType.AXE)), melee(run).stream().map(p -> p.options()).toList());
        }
    }

    @Test
    void meleeEffectOnlyAtFullStrengthOncePerDelayNotForTheEchoSaberAndSpearsCycle() {
        try (GameRun run = new GameRun()) {
            var cow = run.mob(EntityType.COW, 0.5, 2.5, 300);
            strike(run, HEAVY_IRON_GREATSWORD, cow);
            run.player.attack(cow); // weak
            run.hold(ArsenalItems.get(VINE_DAGGER));
            run.ticks(12); // full strength for the dagger, within the greatsword's 40-tick delay
            run.player.attack(cow);
            // Only the greatsword's full hit counted: the weak hit shows nothing, and the fully
            // charged dagger 12 ticks later is still within the greatsword's delay.
            assertEquals(1, melee(run).size());
            strike(run, ECHO_SABER, cow);
            // The Echo Saber shows no melee particle.
            assertEquals(1, melee(run).size());
            for (int i = 0; i < 7; i++) strike(run, HUNTERS_SPEAR, cow);
            // Entries 1 to 7 are the spear's seven thrusts, after the greatsword's particle at 0.
            var thrusts = melee(run).subList(1, 8).stream().map(p -> List.of(p.x(), p.y(), p.z())).toList();
            assertEquals(6, thrusts.subList(0, 6).stream().distinct().count());
            // The first six positions differ and the seventh repeats the first: a cycle of six.
            assertEquals(thrusts.get(0), thrusts.get(6));
        }
    }

    @Test
    void J25_stingerBees() {
        try (GameRun run = new GameRun()) {
            var player = run.player;
            var bee = run.spawn(ArsenalEntities.STINGER_BEE.get(), 0.5, 64, 2.5);
            var cow = run.spawn(EntityType.COW, 3.5, 64, 3.5);
            strike(run, STINGER, bee);
            // A stinger strike on a stinger bee takes no health, and a plain player attack on it
            // is refused.
            assertEquals(bee.getMaxHealth(), bee.getHealth());
            assertFalse(bee.hurt(player.damageSources().playerAttack(player), 5));
            assertTrue(bee.doHurtTarget(cow));
            assertEquals(60, cow.getEffect(MobEffects.POISON).getDuration());
            // The bee poisons for 60 ticks and removes itself after its hit.
            assertTrue(bee.isRemoved());
            var old = run.spawn(ArsenalEntities.STINGER_BEE.get(), 0.9, 64, 0.5);
            run.ticks(239);
            // A bee spawned 0.4 from the player never pushes it sideways.
            assertEquals(0, player.getDeltaMovement().horizontalDistanceSqr(), "never pushed the player beside it");
            assertFalse(old.isRemoved());
            run.ticks(1);
            // It lives 240 ticks: present after 239, gone on the next.
            assertTrue(old.isRemoved());
        }
    }
}
