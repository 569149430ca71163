// Stand-in for Minecraft's NoneFeatureConfiguration: only what Iso's Weaponary calls.
package net.minecraft.world.level.levelgen.feature.configurations;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class NoneFeatureConfiguration implements FeatureConfiguration {
  public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
  public static final Codec<NoneFeatureConfiguration> CODEC = MapCodec.unit(INSTANCE).codec();
}
