// Stand-in for Minecraft's EntityType: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((t, l) -> null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).noSave());
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F),
            EntityTypeTags.SENSITIVE_TO_SMITE, EntityTypeTags.UNDEAD, EntityTypeTags.IGNORES_POISON_AND_REGEN);
    public static final EntityType<Cow> COW = register("cow", Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F).eyeHeight(1.3F));
    public static final EntityType<Bee> BEE = register("bee", Builder.of(Bee::new, MobCategory.CREATURE).sized(0.7F, 0.6F).eyeHeight(0.3F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).eyeHeight(0.2125F));
    private final Builder<T> b; private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    @SafeVarargs private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder, TagKey<EntityType<?>>... tags) {
        EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
        type.tags.addAll(Set.of(tags)); return type;
    }
    private EntityType(Builder<T> builder) { b = builder; }
    /**
     * Unlike Minecraft, which gives null when the type's required features are not enabled in the
     * level, this stub always calls the factory.
     */
    public T create(Level level) { return b.factory.create(this, level); }
    public float getWidth() { return b.width; } public float getHeight() { return b.height; } public float getEyeHeight() { return b.eyeHeight; }
    /**
     * Tags here are only those passed to register and never change, whereas Minecraft loads entity
     * type tags from data packs.
     */
    public boolean is(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
    public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this); return "entity." + id.getNamespace() + "." + id.getPath(); }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    @FunctionalInterface public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory; private final MobCategory category; private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
        public Builder<T> noSave() { return this; } // nothing in the stand-in saves a level
        public Builder<T> clientTrackingRange(int range) { return this; } // how far clients are sent it; every player sees every entity here
        public Builder<T> updateInterval(int interval) { return this; } // how often clients are updated; nothing is sent here
        public EntityType<T> build(String id) { if (eyeHeight < 0) eyeHeight = height * 0.85F; return new EntityType<>(this); }
    }
}
