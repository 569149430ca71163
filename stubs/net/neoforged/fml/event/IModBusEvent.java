// Stand-in for NeoForge's IModBusEvent (marks events posted on the mod buses): only what Iso's Weaponary calls.
package net.neoforged.fml.event;

public interface IModBusEvent {}
