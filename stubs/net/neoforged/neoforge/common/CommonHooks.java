// Stand-in for NeoForge's CommonHooks: only its hook after a loot table is rolled.
package net.neoforged.neoforge.common;
import com.google.gson.*;
import com.mojang.serialization.JsonOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.net.URL;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class CommonHooks {
    // The global loot modifiers that data/neoforge/loot_modifiers/global_loot_modifiers.json lists (every pack's list; "replace" drops the
    // earlier ones), each read from data/<namespace>/loot_modifiers/<path>.json through the codec its "type" names; one that cannot be read is skipped.
    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        context.setQueriedLootTableId(lootTableId);
        ClassLoader data = CommonHooks.class.getClassLoader(); Set<ResourceLocation> entries = new LinkedHashSet<>();
        try {
            // Reads the class loader's resources on each roll; NeoForge loads modifiers from data
            // packs on reload and then applies that cached list.
            for (URL list : Collections.list(data.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
                JsonObject json = read(list.openStream()).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                json.getAsJsonArray("entries").forEach(e -> entries.add(ResourceLocation.parse(e.getAsString())));
            }
            for (ResourceLocation id : entries) {
                InputStream in = data.getResourceAsStream("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                JsonElement json = in == null ? null : read(in);
                var codec = json == null ? null : NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString()));
                var modifier = codec == null ? null : codec.codec().parse(JsonOps.INSTANCE, json);
                if (modifier != null && modifier.errorMessage().isEmpty()) generatedLoot = modifier.getOrThrow().apply(generatedLoot, context);
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return generatedLoot;
    }
    private static JsonElement read(InputStream in) throws IOException { try (Reader reader = new InputStreamReader(in)) { return JsonParser.parseReader(reader); } }
    private CommonHooks() {}
}
