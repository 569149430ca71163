package com.gartevel.isosweaponary;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

/** A run from the start: the mod loaded, a server with a stone floor at y 63 and the local client's player on it. */
final class GameRun implements AutoCloseable {
    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer player;
    final Minecraft client = Minecraft.getInstance();

    GameRun() {
        ModLoader.load();
        server = new MinecraftServer();
        level = server.overworld();
        // A 49 by 49 floor, x and z from -24 to 24.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) {
                // Flag 3 updates neighbours and sends the change to clients.
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        // The name J29 reads back as the Walpurgisnacht lore argument.
        player = server.join("Dev");
        ticks(2);
    }

    /** Puts the stack in the main hand on the server and on the client, as the selected slot syncs it. */
    ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The client gets its own copy, so edits on one side never reach the other. The returned
        // stack is the server's.
        client.player.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
        return stack;
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A mob standing on the floor with the given health, its maximum raised to it. */
    <T extends LivingEntity> T mob(EntityType<T> type, double x, double z, double health) {
        T mob = spawn(type, x, 64, z);
        // The maximum is raised first, because setHealth clamps to the maximum health.
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Math.max(health, mob.getMaxHealth()));
        mob.setHealth((float) health);
        return mob;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntitiesOfClass(type, null, entity -> true);
    }

    /** Turns the client's player; the next tick hands the rotation to the server's, as the movement packet does. */
    void look(float yRot, float xRot) {
        client.player.setYRot(yRot);
        client.player.setXRot(xRot);
        ticks(1);
    }

    /** Full attack strength, as after waiting out the attack delay. */
    void ready() {
        ticks(40);
    }

    /** As the keyboard handler: a press or repeat holds and clicks, a release lets go; then InputEvent.Key. */
    static void key(int key, int action) {
        InputConstants.Key k = InputConstants.Type.KEYSYM.getOrCreate(key);
        // A press or repeat holds the key down; a release lets it go.
        KeyMapping.set(k, action != GLFW.GLFW_RELEASE);
        // Only presses and repeats click.
        if (action != GLFW.GLFW_RELEASE) KeyMapping.click(k);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0));
    }

    /** A key pressed for one tick. */
    void press(int key) {
        key(key, GLFW.GLFW_PRESS);
        ticks(1);
        key(key, GLFW.GLFW_RELEASE);
    }

    /** Game ticks: the server's, then the client's. */
    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // The server always ticks before the client within each tick.
            server.tick();
            client.tick();
        }
    }

    @Override
    public void close() {
        // Only the server stops. The client instance and its key state carry into later runs.
        server.stop();
    }
}
