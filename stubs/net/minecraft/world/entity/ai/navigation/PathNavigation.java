// Stand-in for Minecraft's PathNavigation: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {} // no paths are ever made in the stand-in, so there is none to stop
}
