// Stand-in for Minecraft's ItemColors (with ItemColor): only what Iso's Weaponary calls.
package net.minecraft.client.color.item;
import java.util.*;
import net.minecraft.world.item.*;

public class ItemColors {
    public interface ItemColor { int getColor(ItemStack stack, int tintIndex); }
    private final Map<Item, ItemColor> colors = new HashMap<>();
    public void register(ItemColor color, net.minecraft.world.level.ItemLike... items) { for (var item : items) colors.put(item.asItem(), color); }
    public int getColor(ItemStack stack, int tintIndex) { ItemColor c = colors.get(stack.getItem()); return c == null ? -1 : c.getColor(stack, tintIndex); }
}
