// Stand-in for Minecraft's EntityDataAccessor: only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
public record EntityDataAccessor<T>(int id, EntityDataSerializers.Serializer<T> serializer) {}
