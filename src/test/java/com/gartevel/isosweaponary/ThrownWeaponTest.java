/*
 * Tests thrown arsenal weapons by throwing them from the player's hand at cows and then checking
 * the cooldown, the damage dealt and where the weapon ends up: as a dropped item, as a bounced
 * entity, or back in the inventory. It also covers saving and reloading a returning axe in
 * mid-flight, and the ricochet's target limit, range and sight rules. The helpers aim, row and
 * count set up the held stack, place targets and read the inventory. Each test opens its own
 * GameRun in try-with-resources, so every world is closed afterwards.
 */
package com.gartevel.isosweaponary;

import static com.gartevel.isosweaponary.item.ArsenalKind.*;
import static org.junit.jupiter.api.Assertions.*;

import com.gartevel.isosweaponary.entity.ThrownArsenalWeapon;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.ArsenalItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ThrownWeaponTest {

    /** Turns the player to yaw and puts count of the kind in its main hand. */
    private static ItemStack aim(GameRun run, float yaw, ArsenalKind kind, int count) {
        // Yaw is set before the stack is placed in hand: 0 faces +z, 180 faces -z, -90 faces +x
        // and 90 faces -x, which matches where each test spawns its cows.
        run.player.setYRot(yaw);
        ItemStack stack = run.hold(ArsenalItems.get(kind));
        // The tests read this same stack's count after a throw, so the returned stack must be the
        // one in hand.
        stack.setCount(count);
        return stack;
    }

    /** A row of cows along +x at z 0.5 (10 health each). */
    private static Cow[] row(GameRun run, double... xs) {
        Cow[] cows = new Cow[xs.length];
        for (int i = 0; i < xs.length; i++) cows[i] = run.spawn(EntityType.COW, xs[i], 64, 0.5);
        return cows;
    }


    /**
     * Sums counts over the inventory's items list only, so a weapon split across several slots
     * still counts in full.
     */
    private static int count(GameRun run, ArsenalKind kind) {
        return run.player.getInventory().items.stream().filter(s -> s.is(ArsenalItems.get(kind))).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void J7_throwsHitDropReturnAndSave() {
        try (GameRun run = new GameRun()) {
            // dagger to +z (cooldown 16), maul to -z (cooldown 12): the cow loses the kind's damage, the weapon lies there
            Object[][] throwsAt = {{IRON_DAGGER, 0f, 6.5, 16}, {STONE_MAUL, 180f, -6.5, 12}};
            for (Object[] t : throwsAt) {
                ArsenalKind kind = (ArsenalKind) t[0];
                // A count of 2 leaves one item in hand, so the throw shows as 2 to 1 and the
                // cooldown can still be read from that stack's item.
                ItemStack stack = aim(run, (float) t[1], kind, 2);
                Cow cow = run.spawn(EntityType.COW, 0.5, 64, (double) t[2]);
                // The box is taken before the throw, around the cow's spawn spot, with 3.5 added
                // on every side.
                AABB spot = cow.getBoundingBox().inflate(3.5); // the drop falls near the hit, out of the player's reach
                assertEquals(InteractionResult.CONSUME, run.player.useItem(InteractionHand.MAIN_HAND));
                assertEquals(1, stack.getCount());
                // This checks the cooldown edge: for the dagger it is still on after 15 ticks and
                // off after 16.
                run.ticks((int) t[3] - 1);
                assertTrue(run.player.getCooldowns().isOnCooldown(stack.getItem()));
                run.ticks(1);
                assertFalse(run.player.getCooldowns().isOnCooldown(stack.getItem()));
                // Health is a float; for a cow of 10 this is 10 minus the kind's damage.
                assertEquals(10 - kind.damage, cow.getHealth());
                assertTrue(run.level.getEntitiesOfClass(ItemEntity.class, spot,
                        e -> e.getItem().is(stack.getItem())).size() == 1, kind + " lies at the cow");
                // No flying weapon entity remains, so the one that hit became the single item
                // entity found above.
                assertTrue(run.all(ThrownArsenalWeapon.class).isEmpty());
            }
            // the spear: held 10 ticks, released, thrown (damaged by one, the single stack used up)
            aim(run, 90f, HUNTERS_SPEAR, 1);
            Cow target = run.spawn(EntityType.COW, -4.5, 64, 0.5);
            // Use starts holding the spear, and the release after 10 ticks throws it.
            run.player.useItem(InteractionHand.MAIN_HAND);
            run.ticks(10);
            run.player.releaseUsingItem();
            assertTrue(run.player.getMainHandItem().isEmpty());
            run.ticks(5);
            // The cow fell from 10 to 3, so the spear dealt 7.
            assertEquals(3, target.getHealth());
            List<ThrownArsenalWeapon> bounced = run.all(ThrownArsenalWeapon.class); // bounced off, not dropped
            assertEquals(HUNTERS_SPEAR, bounced.get(0).kind());
            assertEquals(1, bounced.get(0).displayedStack().getDamageValue());
            // Discarding the spear keeps it out of the axe lookup and out of the final check that
            // no thrown weapons are left.
            bounced.get(0).discard();
            // the Executioner's Promise to +x: each of three cows hit once, then back into the inventory
            aim(run, -90f, EXECUTIONERS_PROMISE, 1);
            // The cows stand 2 blocks apart at x 3.5, 5.5 and 7.5.
            Cow[] cows = row(run, 3.5, 5.5, 7.5);
            run.player.useItem(InteractionHand.MAIN_HAND);
            // orElseThrow fails the test if no Executioner's Promise entity was spawned.
            ThrownArsenalWeapon axe = run.all(ThrownArsenalWeapon.class).stream()
                    .filter(w -> w.kind() == EXECUTIONERS_PROMISE).findFirst().orElseThrow();
            run.ticks(3);
            // After 3 ticks the axe has hit at least one cow, so the save carries a ricochet
            // target and a non-empty outbound list. NBT list type 10 means compound entries.
            CompoundTag saved = axe.saveWithoutId(new CompoundTag());
            assertTrue(saved.hasUUID("RicochetTarget") && saved.getList("OutboundHits", 10).size() > 0);
            // Round trip: a fresh entity loads the saved tag and saves again, and the two tags are
            // compared key by key.
            ThrownArsenalWeapon loaded = ArsenalEntities.THROWN_WEAPON.get().create(run.level);
            loaded.load(saved);
            CompoundTag again = loaded.saveWithoutId(new CompoundTag());
            assertTrue(ItemStack.matches(axe.displayedStack(), loaded.displayedStack()));
            for (String key : List.of("Returning", "AxeFlightTicks", "RicochetTarget", "ArsenalHit"))
                assertEquals(saved.get(key).toString(), again.get(key).toString(), key);
            // Hit lists are compared as sorted UUID strings, so entry order does not matter.
            for (String key : List.of("OutboundHits", "ReturnHits"))
                assertEquals(ids(saved, key), ids(again, key), key);
            run.ticks(40);
            // Each cow went from 10 to 2, one hit of 8 apiece.
            for (Cow cow : cows) assertEquals(2, cow.getHealth());
            assertEquals(1, count(run, EXECUTIONERS_PROMISE));
            assertTrue(run.all(ThrownArsenalWeapon.class).isEmpty());
        }
    }

    /**
     * Reads the "Id" UUID from each compound in the list, as sorted strings.
     */
    private static List<String> ids(CompoundTag tag, String key) {
        return tag.getList(key, 10).stream().map(t -> ((CompoundTag) t).getUUID("Id").toString()).sorted().toList();
    }

    @Test
    void throwRules_offHandRefusedInfiniteMaterialsKept() {
        try (GameRun run = new GameRun()) {
            ItemStack off = new ItemStack(ArsenalItems.get(IRON_DAGGER), 2);
            run.player.setItemInHand(InteractionHand.OFF_HAND, off);
            // A throw from the off hand is refused with FAIL, so the count stays 2 and no cooldown
            // starts.
            assertEquals(InteractionResult.FAIL, run.player.useItem(InteractionHand.OFF_HAND));
            assertEquals(2, off.getCount());
            assertFalse(run.player.getCooldowns().isOnCooldown(off.getItem()));
            // with infinite materials the stack stays, and the dagger that hit leaves no item
            run.player.getAbilities().instabuild = true;
            ItemStack stack = aim(run, 0f, IRON_DAGGER, 1);
            Cow cow = run.spawn(EntityType.COW, 0.5, 64, 4.5);
            run.player.useItem(InteractionHand.MAIN_HAND);
            // With a count of 1, a consumed stack would read 0.
            assertEquals(1, stack.getCount());
            run.ticks(5);
            // The cow drops from 10 to 5, the dagger's damage.
            assertEquals(5, cow.getHealth());
            assertTrue(run.all(ItemEntity.class).isEmpty() && run.all(ThrownArsenalWeapon.class).isEmpty());
        }
    }

    @Test
    void ricochet_limitRangeAndSight() {
        try (GameRun run = new GameRun()) {
            // seven cows in reach of each other: six are hit, the seventh is left
            aim(run, -90f, EXECUTIONERS_PROMISE, 1);
            // Seven cows stand 2 blocks apart, so each one is in reach of the next.
            Cow[] cows = row(run, 3.5, 5.5, 7.5, 9.5, 11.5, 13.5, 15.5);
            run.player.useItem(InteractionHand.MAIN_HAND);
            run.ticks(15);
            // The first six drop from 10 to 2; the seventh keeps 10.
            for (int i = 0; i < 7; i++) assertEquals(i < 6 ? 2 : 10, cows[i].getHealth(), "cow " + i);
            // The extra ticks let the axe fly back into the inventory.
            run.ticks(60);
            assertEquals(1, count(run, EXECUTIONERS_PROMISE));
            // The old cows are removed so they cannot become ricochet targets.
            for (Cow cow : cows) cow.discard();
            // a cow beyond 6 blocks (within the box around the hit) and one behind a wall are skipped
            aim(run, 180f, EXECUTIONERS_PROMISE, 1);
            Cow first = run.spawn(EntityType.COW, 0.5, 64, -3.5);
            // From the first cow at (0.5, -3.5), this cow is 6 off in x and 3 off in z, about 6.7
            // blocks away, which is beyond the 6-block limit.
            Cow far = run.spawn(EntityType.COW, -5.5, 64, -6.5);
            // This cow is 5 blocks behind the first along z, past the wall at z -7.
            Cow hidden = run.spawn(EntityType.COW, 0.5, 64, -8.5);
            // The wall spans x -2 to 3 and y 64 to 67, which blocks the line from the first cow to
            // the hidden one.
            for (int x = -2; x <= 3; x++)
                for (int y = 64; y <= 67; y++) run.level.setBlock(new BlockPos(x, y, -7), Blocks.STONE.defaultBlockState(), 3);
            run.player.useItem(InteractionHand.MAIN_HAND);
            run.ticks(30);
            assertEquals(2, first.getHealth());
            assertEquals(10, far.getHealth());
            assertEquals(10, hidden.getHealth());
            assertEquals(1, count(run, EXECUTIONERS_PROMISE));
        }
    }
}
