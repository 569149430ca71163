// Stand-in for Minecraft's DamageSources: only what Iso's Weaponary calls.
package net.minecraft.world.damagesource;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(DamageTypes.holder(key)); }
    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(DamageTypes.holder(key), entity); }
    public DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) { return new DamageSource(DamageTypes.holder(key), directEntity, causingEntity); }
    /**
     * A new source is built on every call here; Minecraft's DamageSources builds magic, wither,
     * onFire, freeze and fall once and returns that same object.
     */
    public DamageSource magic() { return source(DamageTypes.MAGIC); }
    public DamageSource wither() { return source(DamageTypes.WITHER); }
    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
    public DamageSource freeze() { return source(DamageTypes.FREEZE); }
    public DamageSource fall() { return source(DamageTypes.FALL); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource sting(LivingEntity entity) { return source(DamageTypes.STING, entity); }
    public DamageSource trident(Entity trident, Entity owner) { return source(DamageTypes.TRIDENT, trident, owner); }
    public DamageSource indirectMagic(Entity source, Entity owner) { return source(DamageTypes.INDIRECT_MAGIC, source, owner); }
}
