// Stand-in for NeoForge's DynamicFluidContainerModel: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.model;
import net.minecraft.world.item.*;

public class DynamicFluidContainerModel {
    public static class Colors implements net.minecraft.client.color.item.ItemColors.ItemColor { // layer 1 takes the contained fluid's tint
        public int getColor(ItemStack stack, int tintIndex) {
            // Buckets only; NeoForge reads any fluid container's contents.
            return tintIndex == 1 && stack.getItem() instanceof BucketItem b && b.content != net.minecraft.world.level.material.Fluids.EMPTY
                    ? net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions.of(b.content).getTintColor() : -1;
        }
    }
}
