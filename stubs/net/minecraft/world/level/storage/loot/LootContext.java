// Stand-in for Minecraft's LootContext: only what Iso's Weaponary calls.
package net.minecraft.world.level.storage.loot;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

// No loot tables here: a context is the level and the random loot is rolled with.
public class LootContext {
  private final ServerLevel level; private final RandomSource random;
  public LootContext(ServerLevel level, RandomSource random) { this.level = level; this.random = random; }
  public ServerLevel getLevel() { return level; }
  public RandomSource getRandom() { return random; }
}
