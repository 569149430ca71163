// Stand-in for Minecraft's DefaultAttributes (with NeoForge's modded suppliers): only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.attributes;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    // Filled by EntityAttributeCreationEvent (the loader hands this map to the event).
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static Map<EntityType<?>, AttributeSupplier> vanilla;
    private static Map<EntityType<?>, AttributeSupplier> vanilla() {
        // Only the player, zombie, cow and bee get vanilla suppliers in this stub; the game lists
        // one for every vanilla living entity type.
        if (vanilla == null) vanilla = Map.of(EntityType.PLAYER, Player.createAttributes().build(), EntityType.ZOMBIE, Zombie.createAttributes().build(),
            EntityType.COW, Cow.createAttributes().build(), EntityType.BEE, Bee.createAttributes().build());
        return vanilla;
    }
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = vanilla().get(type);
        if (s == null) s = SUPPLIERS.get(type);
        return s != null ? s : AttributeSupplier.builder().build();
    }
}
