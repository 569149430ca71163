// Stand-in for Minecraft's Inventory: only what Iso's Weaponary calls.
package net.minecraft.world.entity.player;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public int selected; public final Player player;
    public Inventory(Player player) { this.player = player; }
    private static List<ItemStack> slots(int n) { ItemStack[] a = new ItemStack[n]; Arrays.fill(a, ItemStack.EMPTY); return Arrays.asList(a); }
    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
    public int getFreeSlot() { for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i; return -1; }
    // Fills stacks of the same item (the selected slot first), then free slots; whatever is taken leaves the given stack.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        for (int i = -1; i < items.size() && !stack.isEmpty(); i++) {
            // This stub tops up the selected slot and then the main slots; the game also tries the
            // offhand stack right after the selected one.
            ItemStack have = items.get(i < 0 ? selected : i);
            if (!have.isEmpty() && ItemStack.isSameItemSameComponents(have, stack)) { int n = Math.min(stack.getCount(), have.getMaxStackSize() - have.getCount()); if (n > 0) { have.grow(n); stack.shrink(n); } }
        }
        for (int slot; !stack.isEmpty() && (slot = getFreeSlot()) >= 0; ) items.set(slot, stack.split(stack.getMaxStackSize()));
        if (stack.getCount() == before && player.hasInfiniteMaterials()) { stack.setCount(0); return true; }
        return stack.getCount() < before;
    }
    public void dropAll() {
        for (List<ItemStack> c : List.of(items, armor, offhand)) for (int i = 0; i < c.size(); i++) if (!c.get(i).isEmpty()) { player.drop(c.get(i), true, false); c.set(i, ItemStack.EMPTY); }
    }
}
