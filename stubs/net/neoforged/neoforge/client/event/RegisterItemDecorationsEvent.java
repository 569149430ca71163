// Stand-in for NeoForge's RegisterItemDecorationsEvent (with IItemDecorator): only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.gui.*;

public class RegisterItemDecorationsEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public interface IItemDecorator { boolean render(GuiGraphics graphics, Font font, net.minecraft.world.item.ItemStack stack, int xOffset, int yOffset); }
    public void register(net.minecraft.world.level.ItemLike item, IItemDecorator decorator) { GuiGraphics.DECORATORS.computeIfAbsent(item.asItem(), i -> new java.util.ArrayList<>()).add(decorator); }
}
