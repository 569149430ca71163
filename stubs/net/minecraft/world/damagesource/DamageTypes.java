// Stand-in for Minecraft's DamageTypes (with the damage type registry and its vanilla tags): only what Iso's Weaponary calls.
package net.minecraft.world.damagesource;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface DamageTypes {
    ResourceKey<DamageType> MAGIC = key("magic"), INDIRECT_MAGIC = key("indirect_magic"), WITHER = key("wither"),
        ON_FIRE = key("on_fire"), FREEZE = key("freeze"), FALL = key("fall"), PLAYER_ATTACK = key("player_attack"), MOB_ATTACK = key("mob_attack"),
        STING = key("sting"), TRIDENT = key("trident");
    // The vanilla data pack's tags of these types (damage types are data here, registered when first used).
    Map<String, String> TAGS = Map.of("bypasses_invulnerability", "fell_out_of_world generic_kill",
        "bypasses_armor", "on_fire in_wall cramming drown fly_into_wall generic wither dragon_breath starve fall freeze stalagmite magic indirect_magic fell_out_of_world generic_kill sonic_boom outside_border",
        "bypasses_cooldown", "fell_out_of_world generic_kill", "is_fire", "in_fire campfire on_fire lava hot_floor unattributed_fireball fireball",
        "is_freezing", "freeze", "is_fall", "fall stalagmite", "is_projectile", "arrow trident mob_projectile unattributed_fireball fireball wither_skull thrown wind_charge",
        "witch_resistant_to", "magic indirect_magic sonic_boom thorns");
    Registry<DamageType> REGISTRY = new Registry<>(Registries.DAMAGE_TYPE);
    private static ResourceKey<DamageType> key(String name) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
    /**
     * Registers on first lookup, so any key gets a holder; Minecraft holds only types its data
     * packs define.
     */
    static Holder<DamageType> holder(ResourceKey<DamageType> key) {
        synchronized (REGISTRY) {
            return REGISTRY.getHolder(key).orElseGet(() -> {
                // Exhaustion 0.1 and the path as message id for every type; vanilla values differ
                // per type, on_fire's id being onFire.
                Holder.Reference<DamageType> ref = Registry.registerForHolder(REGISTRY, key.location(), new DamageType(key.location().getPath(), 0.1F));
                if (key.location().getNamespace().equals("minecraft")) TAGS.forEach((tag, types) -> {
                    if ((" " + types + " ").contains(" " + key.location().getPath() + " ")) ref.tags.add(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(tag)));
                });
                return ref;
            });
        }
    }
}
