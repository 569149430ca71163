// Stand-in for Minecraft's SoundEvents: only what Iso's Weaponary calls.
package net.minecraft.sounds;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
public interface SoundEvents {
  SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep"), SHIELD_BLOCK = register("item.shield.block"),
      LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact"), ENDERMAN_TELEPORT = register("entity.enderman.teleport"), BEEHIVE_EXIT = register("block.beehive.exit"),
      BEE_LOOP_AGGRESSIVE = register("entity.bee.loop_aggressive"), BEE_STING = register("entity.bee.sting"), TRIDENT_HIT = register("item.trident.hit"), ARROW_HIT = register("entity.arrow.hit");
  Holder.Reference<SoundEvent> TRIDENT_THROW = holder("item.trident.throw"), SOUL_ESCAPE = holder("particle.soul_escape");
  private static SoundEvent register(String id) { return holder(id).value(); }
  private static Holder.Reference<SoundEvent> holder(String id) { ResourceLocation l = ResourceLocation.withDefaultNamespace(id); return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, l, new SoundEvent(l)); }
}
