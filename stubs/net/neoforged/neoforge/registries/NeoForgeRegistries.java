// Stand-in for NeoForge's NeoForgeRegistries: only what Iso's Weaponary calls.
package net.neoforged.neoforge.registries;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.fluids.FluidType;

// NeoForge's own registries, added to the root registry beside vanilla's.
public final class NeoForgeRegistries {
    public static final Registry<FluidType> FLUID_TYPES = make(Keys.FLUID_TYPES);
    public static final Registry<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = make(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    /**
     * Each registry joins the root registry when this class loads; NeoForge instead builds them
     * with RegistryBuilder and adds them during NewRegistryEvent.
     */
    private static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key) { return Registry.register(BuiltInRegistries.REGISTRY, key.location(), new Registry<>(key)); }
    static void init() {} // touching the class creates the registries
    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("fluid_type");
        public static final ResourceKey<Registry<MapCodec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = key("global_loot_modifier_serializers");
        private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", name)); }
        private Keys() {}
    }
    private NeoForgeRegistries() {}
}
