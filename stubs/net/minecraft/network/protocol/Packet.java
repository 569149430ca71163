// Stand-in for Minecraft's Packet: only what Iso's Weaponary calls.
package net.minecraft.network.protocol;
public interface Packet<T> {}
