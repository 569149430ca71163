// Stand-in for Minecraft's Items (the vanilla items the mod and its tests name, registered under minecraft): only what Iso's Weaponary calls.
package net.minecraft.world.item;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties())), BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16))),
            GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
    private Items() {}
}
