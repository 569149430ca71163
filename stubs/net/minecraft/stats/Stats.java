// Stand-in for Minecraft's Stats: only what Iso's Weaponary calls.
package net.minecraft.stats;
public interface Stats {
  StatType<net.minecraft.world.item.Item> ITEM_USED = new StatType<>();
}
