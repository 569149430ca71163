// Stand-in for Minecraft's StructureType: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.structure;
import com.mojang.serialization.MapCodec;

public interface StructureType<S extends Structure> { MapCodec<S> codec(); }
