// Stand-in for Minecraft's BucketItem: only what Iso's Weaponary calls.
package net.minecraft.world.item;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    public final Fluid content;
    public BucketItem(Fluid content, Properties properties) { super(properties); this.content = content; }
    // Empties its fluid on the side of the block face the player looks at (within the block reach, 4.5), where the look came
    // through air or a liquid; an empty bucket is left in the hand, but with infinite materials.
    @Override public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = level.clip(new ClipContext(player.getEyePosition(), player.getEyePosition().add(player.getLookAngle().scale(4.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResultHolder.pass(stack);
        // Overwrites any block there; Minecraft's bucket places only into a replaceable block or
        // one that holds liquid.
        level.setBlock(hit.getBlockPos().relative(hit.getDirection(), 1), content.defaultFluidState().createLegacyBlock(), 11);
        return InteractionResultHolder.sidedSuccess(player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET), level.isClientSide);
    }
}
