// Stand-in for Minecraft's PoiType: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.village.poi;
import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Predicate<BlockState> matchingStates) {}
