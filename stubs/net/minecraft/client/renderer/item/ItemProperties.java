// Stand-in for Minecraft's ItemProperties (with ItemPropertyFunction and ClampedItemPropertyFunction): only what Iso's Weaponary calls.
package net.minecraft.client.renderer.item;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public class ItemProperties {
    public interface ItemPropertyFunction { float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed); }
    public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
        float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
        @Override default float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) { return Math.clamp(unclampedCall(stack, level, entity, seed), 0.0F, 1.0F); }
    }
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();
    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) { PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property); }
    /**
     * Generic properties such as damage or cooldown give null here; Minecraft checks those before
     * the item's own.
     */
    public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) { return PROPERTIES.getOrDefault(stack.getItem(), Map.of()).get(name); }
}
