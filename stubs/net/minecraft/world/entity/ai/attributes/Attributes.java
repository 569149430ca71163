// Stand-in for Minecraft's Attributes: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.attributes;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    /**
     * Only these attributes are registered in this stub; the game's Attributes class registers
     * many more, such as luck, gravity and step height.
     */
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0, 0, 30), ARMOR_TOUGHNESS = register("generic.armor_toughness", 0, 0, 20),
        ATTACK_DAMAGE = register("generic.attack_damage", 2, 0, 2048), ATTACK_KNOCKBACK = register("generic.attack_knockback", 0, 0, 5),
        ATTACK_SPEED = register("generic.attack_speed", 4, 0, 1024), ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3, 0, 64),
        FOLLOW_RANGE = register("generic.follow_range", 32, 0, 2048),
        KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0, 0, 1), MAX_HEALTH = register("generic.max_health", 20, 1, 1024),
        MOVEMENT_SPEED = register("generic.movement_speed", 0.7, 0, 1024), SWEEPING_DAMAGE_RATIO = register("player.sweeping_damage_ratio", 0, 0, 1);
    private static Holder<Attribute> register(String name, double value, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(name), new Attribute("attribute.name." + name, value, min, max));
    }
}
