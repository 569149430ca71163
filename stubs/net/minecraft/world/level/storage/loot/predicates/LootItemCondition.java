// Stand-in for Minecraft's LootItemCondition: only what Iso's Weaponary calls.
package net.minecraft.world.level.storage.loot.predicates;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
  // No condition types are registered here: one read from data is refused.
  Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LootItemCondition c) { return DataResult.error(() -> "Unregistered loot condition " + c); }
    public <T> DataResult<LootItemCondition> parse(DynamicOps<T> ops, T in) { return DataResult.error(() -> "Unknown loot condition " + in); }
  };
}
