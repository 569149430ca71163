/*
 * Tests the Tiantui stars blade, whose rounds live in the AMMO data component. It covers rounds
 * spent on hits and swings, the bar that shows the rounds left, reloading by use, attack damage
 * that follows the rounds, and three skills started by payloads sent to the server. Skill 2 is a
 * charge kept alive by heartbeat payloads and launched on release. The tests also check refusals
 * while busy or short of rounds, and that stopping the server clears a running charge. Client-side
 * effects are read directly: casing particles, the client cooldown fraction and the client
 * player's position.
 */
package com.gartevel.isosweaponary;

import static org.junit.jupiter.api.Assertions.*;

import com.gartevel.isosweaponary.client.TiantuiActionClientState;
import com.gartevel.isosweaponary.client.TiantuiCasingParticle;
import com.gartevel.isosweaponary.item.TiantuiCombatHandler;
import com.gartevel.isosweaponary.item.TiantuiDashHandler;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.network.*;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class TiantuiBladeTest {
    /**
     * Sends the payload to the server as the client does, so the server handlers do the work.
     */
    private static void send(CustomPacketPayload payload) { PacketDistributor.sendToServer(payload); }

    /**
     * Assumes the stack carries the AMMO component; the value is unboxed to an int.
     */
    private static int ammo(ItemStack stack) { return stack.get(ModDataComponents.AMMO.get()); }

    /**
     * Counts the casing particles alive in the client particle engine; the test expects one new
     * casing per round spent.
     */
    private static long casings(GameRun run) { return run.client.particleEngine.particles.stream().filter(p -> p instanceof TiantuiCasingParticle).count(); }



    @Test
    void J15_roundsReloadDashSlamAndCharge() {
        try (GameRun run = new GameRun()) {
            ItemStack stack = run.hold(ModItems.TIANTUI_STARS_BLADE.get());
            // A cow with 100 health, off the skill paths used later.
            Cow target = run.mob(EntityType.COW, -6.5, -6.5, 100);
            assertEquals(6, ammo(stack));
            assertFalse(stack.isBarVisible());
            run.ready();
            assertEquals(20, run.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
            run.player.attack(target);
            // 100 - 20 = 80 from the first hit, which also spends a round.
            assertEquals(80, target.getHealth(), 1e-4);
            run.player.attack(target); // within 3 ticks: no round
            assertEquals(5, ammo(stack));
            assertEquals(1, casings(run));
            // A swing payload every 3 ticks spends one round each: after the swing for round 4,
            // ammo is 4 and there are 2 casings, down to ammo 1 and 5 casings.
            for (int round = 4; round >= 1; round--) {
                run.ticks(3);
                send(new ArsenalSwingPayload());
                assertEquals(round, ammo(stack));
                assertEquals(6 - round, casings(run));
                // With 3 of 6 rounds left, the bar is 7 wide and yellow.
                if (round == 3) { assertEquals(7, stack.getBarWidth()); assertEquals(0xFFFF00, stack.getBarColor()); }
            }
            run.ready();
            run.player.attack(target); // the last round: the damage of the modifiers in force before the attack
            // 80 - 20 = 60, so the hit that spends the last round still deals the full 20.
            assertEquals(60, target.getHealth(), 1e-4);
            assertEquals(0, stack.getBarWidth());
            assertEquals(0xFF0000, stack.getBarColor());
            run.ticks(1); // the tick applies the modifiers of the stack without rounds
            assertEquals(10, run.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);

            // Use starts the reload, and the rounds stay at 0 until tick 40.
            assertEquals(InteractionResult.CONSUME, run.player.useItem(InteractionHand.MAIN_HAND));
            run.ticks(39);
            assertEquals(0, ammo(stack));
            run.ticks(1);
            assertEquals(6, ammo(stack));
            // The damage modifiers follow the rounds one tick after the refill.
            run.ticks(1);
            assertEquals(20, run.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
            // Using the item with a full magazine is refused.
            assertEquals(InteractionResult.FAIL, run.player.useItem(InteractionHand.MAIN_HAND));

            // Skill 0: a dash of 10 blocks along +z, 30 to each cow on the path once, none taken meanwhile
            Cow near = run.mob(EntityType.COW, 0.5, 2.5, 100), far = run.mob(EntityType.COW, 0.5, 4.5, 100), aside = run.mob(EntityType.COW, 4.5, 5.5, 100);
            // Starting the dash spends one round: 6 to 5.
            send(new ActivateWeaponSkillPayload(0));
            assertEquals(5, ammo(stack));
            run.ticks(2);
            // hurt returns false while dashing, and health stays at 20.
            assertFalse(run.player.hurt(run.level.damageSources().mobAttack(aside), 4));
            assertEquals(20, run.player.getHealth());
            // After 14 ticks the player is at z 0.5 + 10 = 10.5 on both the server and the client.
            run.ticks(12);
            assertEquals(10.5, run.player.getZ(), 1e-3);
            assertEquals(10.5, run.client.player.getZ(), 1e-3);
            assertFalse(TiantuiDashHandler.isActive(run.player));
            // 100 - 30 = 70 for each cow on the path.
            assertEquals(70, near.getHealth(), 1e-4);
            assertEquals(70, far.getHealth(), 1e-4);
            assertEquals(100, aside.getHealth(), 1e-4);
            // The cooldown is synced to the client and refuses the next skill until it passes
            assertTrue(TiantuiActionClientState.cooldownFraction() > 0);
            // Refused while cooling down: no round is spent and nothing starts.
            send(new ActivateWeaponSkillPayload(1));
            assertEquals(5, ammo(stack));
            assertFalse(TiantuiCombatHandler.isBusy(run.player));
            // 2 + 12 + 50 = 64 ticks since the dash, past its cooldown.
            run.ticks(50);
            assertEquals(0, TiantuiActionClientState.cooldownFraction());

            // Skill 1: looking down, rise, hover, dive onto the block below; 30 within 4 blocks on landing
            Cow inside = run.mob(EntityType.COW, 3.5, 10.5, 100), outside = run.mob(EntityType.COW, -5.5, 10.5, 100);
            // Pitch 90 looks straight down.
            run.look(0, 90);
            send(new ActivateWeaponSkillPayload(1));
            // Starting the slam spends one round and landing spends another: 5 to 4, then 4 to 3.
            assertEquals(4, ammo(stack));
            run.ticks(10);
            assertTrue(run.player.getY() > 66);
            assertFalse(run.player.hurt(run.level.damageSources().mobAttack(outside), 4));
            // Waits at most 30 ticks for the slam to finish, so a slam that never ends fails the
            // next assertion instead of hanging.
            for (int i = 0; i < 30 && TiantuiCombatHandler.isBusy(run.player); i++) run.ticks(1);
            assertFalse(TiantuiCombatHandler.isBusy(run.player));
            assertEquals(3, ammo(stack));
            assertEquals(64, run.player.getY(), 1e-6);
            assertEquals(20, run.player.getHealth()); // the dive's fall is spared
            assertEquals(70, inside.getHealth(), 1e-4);
            assertEquals(100, outside.getHealth(), 1e-4);

            // Skill 2: after a reload, charge with heartbeats to 6, then a dash of 22 along -z dealing 50
            run.player.useItem(InteractionHand.MAIN_HAND);
            run.ticks(40);
            assertEquals(6, ammo(stack));
            while (TiantuiActionClientState.cooldownFraction() > 0) run.ticks(1); // as the client shows it
            // Yaw 180 faces -z; the dash runs level even with the view pitched down.
            run.look(180, 90);
            // Both cows stand on the -z path from z 10.5 down to -11.5.
            Cow first = run.mob(EntityType.COW, 0.5, -3.5, 100), second = run.mob(EntityType.COW, 0.5, -6.5, 100);
            send(new ActivateWeaponSkillPayload(2));
            assertEquals(1, stack.get(ModDataComponents.CHARGE.get()));
            // A heartbeat every 10 ticks keeps the charge alive over 80 ticks; without them it is
            // cancelled after 30.
            for (int i = 1; i <= 80; i++) {
                run.ticks(1);
                if (i % 10 == 0) send(new HoldTiantuiChargePayload(true));
            }
            // Each charge level holds one round: charge 6 matches 6 rounds spent, leaving 0.
            assertEquals(6, stack.get(ModDataComponents.CHARGE.get()));
            assertEquals(0, ammo(stack));
            send(new HoldTiantuiChargePayload(false)); // C released
            // The dash begins within 20 ticks of the release.
            run.ticks(20);
            assertTrue(TiantuiDashHandler.isActive(run.player));
            run.ticks(14);
            // 10.5 - 22 = -11.5.
            assertEquals(10.5 - 22, run.player.getZ(), 1e-3);
            assertFalse(stack.has(ModDataComponents.CHARGE.get()));
            assertEquals(50, first.getHealth(), 1e-4);
            assertEquals(50, second.getHealth(), 1e-4);
        }
    }

    @Test
    void slamChargeAndDashRefusals() {
        try (GameRun run = new GameRun()) {
            ItemStack stack = run.hold(ModItems.TIANTUI_STARS_BLADE.get());
            // Slam: one round is too few; a block over the head leaves no room to rise
            TiantuiStarsBladeItem.setAmmo(stack, 1);
            send(new ActivateWeaponSkillPayload(1));
            assertEquals(1, ammo(stack));
            TiantuiStarsBladeItem.setAmmo(stack, 6);
            // The block at y 66 sits right over the player's head at x 0, z 0.
            run.level.setBlock(new BlockPos(0, 66, 0), Blocks.STONE.defaultBlockState(), 3);
            send(new ActivateWeaponSkillPayload(1));
            assertEquals(6, ammo(stack));
            assertFalse(TiantuiCombatHandler.isBusy(run.player));
            // While charging, the dash and the reload are refused
            send(new ActivateWeaponSkillPayload(2));
            assertTrue(TiantuiCombatHandler.isBusy(run.player));
            send(new ActivateWeaponSkillPayload(0));
            assertFalse(TiantuiDashHandler.isActive(run.player));
            // While charging, the dash and the reload are both refused, and no further round is
            // spent.
            assertEquals(InteractionResult.FAIL, run.player.useItem(InteractionHand.MAIN_HAND));
            assertEquals(5, ammo(stack));
            // Without heartbeats the charge is cancelled after 30 ticks, its rounds spent
            run.ticks(30);
            assertTrue(TiantuiCombatHandler.isBusy(run.player));
            assertEquals(2, stack.get(ModDataComponents.CHARGE.get()));
            run.ticks(1);
            assertFalse(TiantuiCombatHandler.isBusy(run.player));
            assertFalse(stack.has(ModDataComponents.CHARGE.get()));
            // The cancelled charge keeps its 2 rounds spent: 6 - 2 = 4.
            assertEquals(4, ammo(stack));
            // Stopping the server ends a running charge and clears its component
            run.ticks(120);
            send(new ActivateWeaponSkillPayload(2));
            assertTrue(TiantuiCombatHandler.isBusy(run.player));
            run.server.stop();
            assertFalse(TiantuiCombatHandler.isBusy(run.player));
            assertFalse(stack.has(ModDataComponents.CHARGE.get()));
        }
    }
}
