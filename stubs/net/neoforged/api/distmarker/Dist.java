// Stand-in for NeoForge's Dist: only what Iso's Weaponary calls.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
