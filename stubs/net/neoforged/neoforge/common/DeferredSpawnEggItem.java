// Stand-in for NeoForge's DeferredSpawnEggItem (SpawnEggItem folded in): only what Iso's Weaponary calls.
package net.neoforged.neoforge.common;
import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DeferredSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type; private final int backgroundColor, highlightColor;
    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties); this.type = type; this.backgroundColor = backgroundColor; this.highlightColor = highlightColor;
    }
    /**
     * Ignores the stack, unlike SpawnEggItem, which first reads a type from its entity data.
     */
    public EntityType<?> getType(ItemStack stack) { return type.get(); }
    public int getColor(int tintIndex) { return tintIndex == 0 ? backgroundColor : highlightColor; }
}
