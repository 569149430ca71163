import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModLoader;

/** Loads Iso's Weaponary through the stand-in loader and prints what it registered, counted from the registries. */
public final class ListRegistered {
    /**
     * Loads the mod, then counts what it registered in every built-in registry.
     */
    public static void main(String[] args) {
        ModLoader.load();
        long total = 0;
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            // Counts only ids in the isosweaponary namespace, so the total covers this mod alone.
            long count = registry.keySet().stream().filter(id -> id.getNamespace().equals("isosweaponary")).count();
            if (count > 0) {
                // Registry name left-aligned in 45 columns, count right-aligned in 3.
                System.out.printf("%-45s %3d%n", registry.key().location(), count);
                total += count;
            }
        }
        System.out.println(total + " entries registered under isosweaponary");
        System.exit(0);
    }
}
