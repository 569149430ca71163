// Stand-in for Minecraft's LootItemCondition: only what Iso's Weaponary calls.
package net.minecraft.world.level.storage.loot.predicates;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
  // The one condition type that the mod's data names, NeoForge's neoforge:loot_table_id: the queried loot table is the one given.
  // Any other read from data is refused; none is written.
  Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LootItemCondition c) { return DataResult.error(() -> "Unregistered loot condition " + c); }
    public <T> DataResult<LootItemCondition> parse(DynamicOps<T> ops, T in) {
      return ops.getMap(in).flatMap(m -> !m.containsKey("condition") || !"neoforge:loot_table_id".equals(ops.getStringValue(m.get("condition")).value())
          ? DataResult.error(() -> "Unknown loot condition " + in)
          : m.containsKey("loot_table_id") ? ops.getStringValue(m.get("loot_table_id")).map(id -> context -> ResourceLocation.parse(id).equals(context.getQueriedLootTableId()))
          : DataResult.error(() -> "No key loot_table_id in " + in));
    }
  };
}
