// Stand-in for Mojang's GameProfile: only what Iso's Weaponary calls.
package com.mojang.authlib;
public record GameProfile(java.util.UUID getId, String getName) {}
