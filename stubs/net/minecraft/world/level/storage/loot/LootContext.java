// Stand-in for Minecraft's LootContext: only what Iso's Weaponary calls.
package net.minecraft.world.level.storage.loot;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

// No loot tables here: a context is the level and the random loot is rolled with, and the table NeoForge's hook names.
public class LootContext {
  private final ServerLevel level; private final RandomSource random; private ResourceLocation queriedLootTableId;
  public LootContext(ServerLevel level, RandomSource random) { this.level = level; this.random = random; }
  public ServerLevel getLevel() { return level; }
  public RandomSource getRandom() { return random; }
  public void setQueriedLootTableId(ResourceLocation id) { queriedLootTableId = id; }
  public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
