// Stand-in for Minecraft's Tool component (mining speed only; drops are not judged): only what Iso's Weaponary calls.
package net.minecraft.world.item.component;
import java.util.List;
import java.util.Optional;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
    public float getMiningSpeed(BlockState state) { for (Rule r : rules) if (r.speed.isPresent() && state.is(r.blocks)) return r.speed.get(); return defaultMiningSpeed; }
    public record Rule(TagKey<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
        public static Rule minesAndDrops(TagKey<Block> blocks, float speed) { return new Rule(blocks, Optional.of(speed), Optional.of(true)); }
        public static Rule overrideSpeed(TagKey<Block> blocks, float speed) { return new Rule(blocks, Optional.of(speed), Optional.empty()); }
    }
}
