// Stand-in for Minecraft's Tier: only what Iso's Weaponary calls.
package net.minecraft.world.item;
import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;

/**
 * Tools here never deny drops, unlike Minecraft's.
 */
public interface Tier {
    int getUses();
    float getSpeed();
    float getAttackDamageBonus();
    default Tool createToolProperties(TagKey<Block> mineable) { return new Tool(List.of(Tool.Rule.minesAndDrops(mineable, getSpeed())), 1.0F, 1); }
}
