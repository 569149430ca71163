// Stand-in for NeoForge's IGlobalLootModifier: only what Iso's Weaponary calls.
package net.neoforged.neoforge.common.loot;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface IGlobalLootModifier {
  ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
  MapCodec<? extends IGlobalLootModifier> codec();
}
