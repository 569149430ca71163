// Stand-in for NeoForge's ItemAttributeModifierEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.event;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack; private final ItemAttributeModifiers defaults; private final List<ItemAttributeModifiers.Entry> entries;
    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) { this.stack = stack; defaults = defaultModifiers; entries = new ArrayList<>(defaultModifiers.modifiers()); }
    public ItemStack getItemStack() { return stack; }
    // Takes the place of the entry with the same attribute and modifier id, else is added.
    public void replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        var entry = new ItemAttributeModifiers.Entry(attribute, modifier, slot);
        for (int i = 0; i < entries.size(); i++) if (entries.get(i).matches(attribute, modifier.id())) { entries.set(i, entry); return; }
        entries.add(entry);
    }
    public ItemAttributeModifiers build() { return entries.equals(defaults.modifiers()) ? defaults : new ItemAttributeModifiers(List.copyOf(entries), defaults.showInTooltip()); }
}
