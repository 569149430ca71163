// Stand-in for Minecraft's Options: only what Iso's Weaponary calls.
package net.minecraft.client;
import static com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM;
import static org.lwjgl.glfw.GLFW.*;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyUp = key("forward", GLFW_KEY_W), keyLeft = key("left", GLFW_KEY_A), keyDown = key("back", GLFW_KEY_S), keyRight = key("right", GLFW_KEY_D),
            keyJump = key("jump", GLFW_KEY_SPACE), keyShift = key("sneak", GLFW_KEY_LEFT_SHIFT);
    /**
     * Holds only the six movement keys, of the many the game's Options lists.
     */
    public KeyMapping[] keyMappings = {keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift};
    private static KeyMapping key(String name, int key) { return new KeyMapping("key." + name, KEYSYM, key, "key.categories.movement"); }
}
