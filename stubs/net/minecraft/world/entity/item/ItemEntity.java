// Stand-in for Minecraft's ItemEntity: only what Iso's Weaponary calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY; private int age, pickupDelay;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level); setPos(x, y, z); setYRot(random.nextFloat() * 360.0F);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1); setItem(stack);
    }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {} // the stack is kept in a field
    public ItemStack getItem() { return item; } public void setItem(ItemStack stack) { item = stack; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; } public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    @Override protected double getDefaultGravity() { return 0.04; }
    @Override public void tick() {
        if (item.isEmpty()) { discard(); return; }
        // Nearby item entities never merge into one stack in this stub, as they do in the game.
        super.tick(); if (pickupDelay > 0) pickupDelay--;
        applyGravity(); move(MoverType.SELF, getDeltaMovement());
        // On the ground this stub always uses a plain block's friction, 0.6 times 0.98; the game
        // reads the block below, so items slide farther on ice.
        float f = onGround() ? 0.588F : 0.98F; setDeltaMovement(getDeltaMovement().multiply(f, 0.98, f));
        if (!level().isClientSide && ++age >= 6000) discard();
    }
    @Override public void playerTouch(Player player) {
        if (level().isClientSide || pickupDelay > 0) return;
        int count = item.getCount();
        if (player.getInventory().add(item)) { player.take(this, count); if (item.isEmpty()) discard(); }
    }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { if (!item.isEmpty()) tag.put("Item", item.save(registryAccess())); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { item = ItemStack.parseOptional(registryAccess(), tag.getCompound("Item")); }
}
