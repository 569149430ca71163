// Replacement for Isolibraries' SharedCreativeTabs: the materials tab its mods fill.
package com.gartevel.isolibraries.registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public final class SharedCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "isolibraries");
    // Isolibraries has no materials of its own: the tab holds what its mods add through BuildCreativeModeTabContentsEvent.
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATERIALS_BLOCKS = TABS.register("materials_blocks", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.isolibraries.materials_blocks")).icon(() -> new ItemStack(Items.BUCKET)).build());
    private SharedCreativeTabs() {}
}
