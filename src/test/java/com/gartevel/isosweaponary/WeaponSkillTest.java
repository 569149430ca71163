/*
 * Tests weapon skills started by sending ActivateWeaponSkillPayload to the server. It covers the
 * common gate (a dead or stunned player, a skill index out of range or missing, a cooldown) and
 * each weapon's skill: the Staff of Ender teleport, the Echo Saber slash and step, the Reaper's
 * souls and sweep, Reflection's crystallized stacks, the Cloud Seeker air jump and empty swings.
 * It also checks that a skill that cannot run sets no cooldown. Results are read from server
 * positions, health, effects and cooldowns, and from client state such as the client player, the
 * echo orb visual and the Reaper pose.
 */
package com.gartevel.isosweaponary;

import static org.junit.jupiter.api.Assertions.*;

import com.gartevel.isolibraries.registry.SharedEffects;
import com.gartevel.isosweaponary.client.EchoOrbVisual;
import com.gartevel.isosweaponary.client.ReaperPlayerAnimation;
import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.combat.ReaperSweepHandler;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.network.*;
import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModItems;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WeaponSkillTest {
    private static void send(CustomPacketPayload payload) { PacketDistributor.sendToServer(payload); }

    /**
     * Sends a skill request for the held weapon by index.
     */
    private static void skill(int skill) { send(new ActivateWeaponSkillPayload(skill)); }

    private static Item item(ArsenalKind kind) { return ArsenalItems.get(kind); }



    /** A stone wall across the x axis at block row z, two blocks high. */
    private static void wall(GameRun run, int z) {
        // The wall spans x -3 to 3 and two blocks of height, so it covers the player's column at x
        // 0.5.
        for (int x = -3; x <= 3; x++) for (int y = 64; y <= 65; y++) run.level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
    }

    /**
     * Posts the client's empty left-click event on the NeoForge bus, the way a swing at nothing is
     * reported.
     */
    private static void emptySwing(GameRun run) { NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(run.client.player)); }

    @Test
    void J16_skillRulesAndCooldowns() {
        try (GameRun run = new GameRun()) {
            Item staff = item(ArsenalKind.STAFF_OF_ENDER);
            run.hold(staff);
            // Each of these requests must be refused: a dead player, a stunned player, the
            // out-of-range indices 3 and -1, and skill 1, which the staff lacks.
            run.player.setHealth(0);
            skill(0);
            run.player.setHealth(20);
            run.player.addEffect(new MobEffectInstance(SharedEffects.STUN, 20, 0));
            skill(0);
            run.player.removeEffect(SharedEffects.STUN);
            skill(3);
            skill(-1);
            skill(1); // the staff has no skill 1: no cooldown either
            assertEquals(0.5, run.player.getZ(), 1e-6);
            assertFalse(run.player.getCooldowns().isOnCooldown(staff));
            skill(0);
            // The teleport moves the player 24 blocks along +z, from 0.5 to 24.5.
            assertEquals(24.5, run.player.getZ(), 1e-6);
            assertTrue(run.player.getCooldowns().isOnCooldown(staff));
            run.look(180, 0);
            // Facing -z does not help; the staff's cooldown refuses the skill.
            skill(0); // on cooldown
            assertEquals(24.5, run.player.getZ(), 1e-6);

            // the Tiantui blade: its skills wait for its own skill cooldown (60 after a dash)
            ItemStack blade = run.hold(ModItems.TIANTUI_STARS_BLADE.get());
            skill(0);
            run.ticks(45);
            // The dash runs 10 blocks along -z (yaw 180), from 24.5 to 14.5, and spends one round.
            assertEquals(14.5, run.player.getZ(), 1e-6);
            assertEquals(5, TiantuiStarsBladeItem.getAmmo(blade));
            // At tick 45 of the 60-tick cooldown skill 1 is refused; at tick 45 + 15 = 60 it runs
            // and spends a round.
            skill(1);
            assertEquals(5, TiantuiStarsBladeItem.getAmmo(blade));
            run.ticks(15);
            skill(1);
            assertEquals(4, TiantuiStarsBladeItem.getAmmo(blade));
        }
    }

    @Test
    void J8_echoSaberSlashesStepsAndCancels() {
        try (GameRun run = new GameRun()) {
            Item saber = item(ArsenalKind.ECHO_SABER);
            run.hold(saber);
            // target is 2 blocks ahead; first and second stand further along +z at 5.5 and 9.5;
            // aside stands off the line at x 6.5.
            Cow target = run.mob(EntityType.COW, .5, 2.5, 100), first = run.mob(EntityType.COW, .5, 5.5, 100), second = run.mob(EntityType.COW, .5, 9.5, 100), aside = run.mob(EntityType.COW, 6.5, 6.5, 100);
            run.ready();
            run.player.attack(target);
            run.ticks(20);
            assertEquals(90, target.getHealth(), 1e-4); // the attack; the slash adds nothing within its invulnerability
            // The slash deals 8 to each cow on the line (100 to 92) and misses the cow to the
            // side.
            assertEquals(92, first.getHealth(), 1e-4);
            assertEquals(92, second.getHealth(), 1e-4);
            assertEquals(100, aside.getHealth(), 1e-4);

            // The cows are removed so the step is not stopped by them.
            for (Cow cow : new Cow[] {target, first, second, aside}) cow.discard();
            // Block row 14 fills z 14 to 15, so its face toward the player is at z 14.
            wall(run, 14);
            skill(0);
            int id = run.player.getId();
            // The client shows the orb for this player id while the step runs.
            assertTrue(EchoOrbVisual.active(id));
            assertTrue(run.player.getCooldowns().isOnCooldown(saber));
            run.ticks(8);
            assertEquals(13.5, run.player.getZ(), 1e-6); // 13 blocks on, its box short of the wall
            assertEquals(13.5, run.client.player.getZ(), 1e-6);
            assertFalse(EchoOrbVisual.active(id));

            // The long wait clears the saber's cooldown before the next step.
            run.ticks(300);
            run.look(180, 45); // looking down on the ground: the step stays level
            skill(0);
            run.ticks(1);
            // One tick of stepping moves 2.8 blocks along -z: 13.5 to 10.7.
            assertEquals(13.5 - 2.8, run.player.getZ(), 1e-6);
            // A second request while the step runs cancels it rather than starting a new one.
            skill(0); // cancels the running step
            assertFalse(EchoOrbVisual.active(id));
            run.ticks(10);
            assertEquals(13.5 - 2.8, run.player.getZ(), 1e-6);
            // y stays 64 even though the view pitched down 45 degrees.
            assertEquals(64, run.player.getY(), 1e-6);
        }
    }

    @Test
    void J9_reaperCollectsSoulsAndSweeps() {
        try (GameRun run = new GameRun()) {
            Item reaper = item(ArsenalKind.REAPER);
            ItemStack stack = run.hold(reaper);
            for (int i = 0; i < 3; i++) {
                // Cows with 1 health die to one hit each, giving one soul per kill.
                Cow prey = run.mob(EntityType.COW, .5, 2.5, 1);
                run.ready();
                run.player.attack(prey);
                assertFalse(prey.isAlive());
            }
            assertEquals(3, ArsenalCombat.activeSouls(run.player));
            // The soul count is tracked on the player and also stored on the stack.
            assertEquals(3, stack.get(ModDataComponents.SOULS.get()));

            // front stands 4 ahead, behind stands 3 back, and far stands 8 ahead along +z.
            Cow front = run.mob(EntityType.COW, .5, 4, 100), behind = run.mob(EntityType.COW, .5, -3, 100), far = run.mob(EntityType.COW, .5, 8, 100);
            run.ready();
            skill(0);
            assertTrue(ReaperSweepHandler.charging(run.player));
            assertTrue(run.player.getCooldowns().isOnCooldown(reaper));
            run.player.attack(front); // attacks are cancelled while charging
            run.ticks(10);
            // A fresh player model posed for the client player shows the charge as a body yaw.
            PlayerModel<?> model = new PlayerModel<>(PlayerModel.createMesh(false), false);
            ReaperPlayerAnimation.pose(model, run.client.player, 0);
            assertNotEquals(0, model.body.yRot); // the client shows the charge
            assertEquals(100, front.getHealth(), 1e-4);
            run.ticks(20);
            assertFalse(ReaperSweepHandler.charging(run.player));
            // 100 - 2 × 3 souls = 94.
            assertEquals(94, front.getHealth(), 1e-4); // 2 per soul
            assertEquals(100, behind.getHealth(), 1e-4);
            assertEquals(100, far.getHealth(), 1e-4);
            assertEquals(0, ArsenalCombat.activeSouls(run.player));
            // The sweep spends every soul, both on the player and on the stack.
            assertEquals(0, stack.get(ModDataComponents.SOULS.get()));
        }
    }

    @Test
    void J10_reflectionStacksAndStrikes() {
        try (GameRun run = new GameRun()) {
            Item reflection = item(ArsenalKind.REFLECTION);
            run.hold(reflection);
            // A second player with its own Reflection adds a stack that belongs to it.
            ServerPlayer other = run.server.join("Other");
            other.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(reflection));
            Cow cow = run.mob(EntityType.COW, .5, 2.5, 100);
            // Order: own hit, other's hit, own hit, giving 2 own stacks and 1 foreign stack.
            for (ServerPlayer attacker : new ServerPlayer[] {run.player, other, run.player}) {
                run.ready();
                attacker.attack(cow);
            }
            // Amplifier 2 means three stacks.
            assertEquals(2, cow.getEffect(SharedEffects.CRYSTALLIZED).getAmplifier()); // three stacks
            float health = cow.getHealth();
            skill(0);
            // 2 per own stack × 2 = 4.
            assertEquals(health - 4, cow.getHealth(), 1e-4); // 2 per own stack
            assertTrue(cow.hasEffect(SharedEffects.STUN));
            assertEquals(0, cow.getEffect(SharedEffects.CRYSTALLIZED).getAmplifier()); // the other player's stack is kept
            assertTrue(run.player.getCooldowns().isOnCooldown(reflection));
            run.ticks(21);
            assertFalse(cow.hasEffect(SharedEffects.STUN));
        }
    }

    @Test
    void J11_staffOfEnderTeleports() {
        try (GameRun run = new GameRun()) {
            Item staff = item(ArsenalKind.STAFF_OF_ENDER);
            run.hold(staff);
            skill(0);
            assertEquals(24.5, run.player.getZ(), 1e-6);
            assertEquals(24.5, run.client.player.getZ(), 1e-6);
            // The cooldown lasts 200 ticks: still on at 199 and off at 200.
            run.ticks(199);
            assertTrue(run.player.getCooldowns().isOnCooldown(staff));
            run.ticks(1);
            assertFalse(run.player.getCooldowns().isOnCooldown(staff));
            wall(run, 14);
            // Blocks at y 66 over z 15 to 25 roof the corridor and leave it two blocks high.
            for (int z = 15; z <= 25; z++) run.level.setBlock(new BlockPos(0, 66, z), Blocks.STONE.defaultBlockState(), 3); // a corridor two blocks high
            run.look(180, 0);
            // The teleport now runs along -z from 24.5 toward the wall.
            skill(0);
            assertEquals(15.75, run.player.getZ(), 1e-6); // short of the wall's face at z 15, on the floor
            assertEquals(64, run.player.getY(), 1e-6);
            run.ticks(200);
            skill(0); // the wall 0.75 ahead: under 1 block, no teleport and no cooldown
            assertEquals(15.75, run.player.getZ(), 1e-6);
            assertEquals(64, run.player.getY(), 1e-6);
            assertFalse(run.player.getCooldowns().isOnCooldown(staff));
        }
    }

    @Test
    void J14_cloudSeekerJumpsOnceInTheAir() {
        try (GameRun run = new GameRun()) {
            run.hold(item(ArsenalKind.CLOUD_SEEKER));
            for (int round = 0; round < 2; round++) {
                // The ground jump leaves the air jump unspent.
                run.press(GLFW.GLFW_KEY_SPACE); // the ground jump spends no extra jump
                run.ticks(2);
                // Two ticks later, in the air, a press gives upward speed above 0.3.
                run.press(GLFW.GLFW_KEY_SPACE);
                assertTrue(run.client.player.getDeltaMovement().y > .3);
                run.ticks(1);
                run.press(GLFW.GLFW_KEY_SPACE); // only one
                assertTrue(run.client.player.getDeltaMovement().y < .3);
                run.ticks(40); // landed: the jump comes back
                // After landing, the loop's second round checks that the air jump is available
                // again.
                assertTrue(run.player.onGround());
            }
            // The Katana gives no air jump.
            run.hold(item(ArsenalKind.KATANA));
            run.press(GLFW.GLFW_KEY_SPACE);
            run.ticks(2);
            run.press(GLFW.GLFW_KEY_SPACE);
            assertTrue(run.client.player.getDeltaMovement().y < .3);
        }
    }

    @Test
    void J35_emptySwingSlashesAndSpendsARound() {
        try (GameRun run = new GameRun()) {
            run.hold(item(ArsenalKind.ECHO_SABER));
            Cow cow = run.mob(EntityType.COW, .5, 4.5, 100);
            run.ready();
            emptySwing(run);
            // The swing resets the attack strength to 0.
            assertEquals(0, run.player.getAttackStrengthScale(0));
            run.ticks(10);
            // The empty swing's slash reaches the cow 4 blocks ahead for 8 (100 to 92).
            assertEquals(92, cow.getHealth(), 1e-4);
            ItemStack blade = run.hold(ModItems.TIANTUI_STARS_BLADE.get());
            emptySwing(run);
            // An empty swing with the blade spends one round: 6 to 5.
            assertEquals(5, TiantuiStarsBladeItem.getAmmo(blade));
        }
    }

    @Test
    void skillsThatCannotRunSetNoCooldown() {
        try (GameRun run = new GameRun()) {
            // The wall's block row 1 starts half a block in front of the player at z 0.5.
            wall(run, 1); // the Echo Saber has no room to step
            for (ArsenalKind kind : new ArsenalKind[] {ArsenalKind.ECHO_SABER, ArsenalKind.REAPER, ArsenalKind.REFLECTION}) {
                run.hold(item(kind)); // the Reaper without souls, Reflection with no stacks out
                skill(0);
                assertFalse(run.player.getCooldowns().isOnCooldown(item(kind)), kind.id);
            }
            // The refused step shows no orb on the client.
            assertFalse(EchoOrbVisual.active(run.player.getId()));
        }
    }

    @Test
    void reaperSoulCapAndBrokenCharge() {
        try (GameRun run = new GameRun()) {
            run.hold(item(ArsenalKind.REAPER));
            // 51 kills of 1-health cows leave 50 souls, the cap.
            for (int i = 0; i < 51; i++) run.player.attack(run.mob(EntityType.COW, .5, 2.5, 1));
            assertEquals(50, ArsenalCombat.activeSouls(run.player));
            Cow front = run.mob(EntityType.COW, .5, 4, 100);
            skill(0);
            run.ticks(10);
            // Replacing the held stack ends the charge.
            run.hold(item(ArsenalKind.REAPER)); // another stack: the charge ends without a sweep, the souls stay
            run.ticks(30);
            assertFalse(ReaperSweepHandler.charging(run.player));
            // No sweep happened, so front keeps 100 and the 50 souls are not spent.
            assertEquals(100, front.getHealth(), 1e-4);
            assertEquals(50, ArsenalCombat.activeSouls(run.player));
        }
    }
}
