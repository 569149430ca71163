// Stand-in for Minecraft's Screen: only what Iso's Weaponary calls.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public static boolean shiftDown; // Shift held (no GLFW window to ask)
    protected Screen(net.minecraft.network.chat.Component title) { }
    public boolean isPauseScreen() { return true; }
    public static boolean hasShiftDown() { return shiftDown; }
}
