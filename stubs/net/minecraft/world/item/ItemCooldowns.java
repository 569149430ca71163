// Stand-in for Minecraft's ItemCooldowns: only what Iso's Weaponary calls.
package net.minecraft.world.item;
import java.util.HashMap;
import java.util.Map;

/**
 * Times item cooldowns in ticks, as a start and end per item.
 */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
    private int tickCount;
    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0.0F) > 0.0F; }
    public float getCooldownPercent(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        return c == null ? 0.0F : Math.clamp((c[1] - (tickCount + partialTick)) / (float) (c[1] - c[0]), 0.0F, 1.0F);
    }
    public void tick() { tickCount++; cooldowns.values().removeIf(c -> c[1] <= tickCount); }
    public void addCooldown(Item item, int ticks) { cooldowns.put(item, new int[] {tickCount, tickCount + ticks}); }
}
