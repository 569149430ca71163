// Stand-in for Minecraft's KeyMapping: only what Iso's Weaponary calls.
package net.minecraft.client;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;

public class KeyMapping {
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
    private final String name; private final InputConstants.Key key; private boolean isDown; private int clickCount;
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.name = name; key = type.getOrCreate(keyCode); MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this); }
    // As the keyboard and mouse handlers call them: a press sets down and clicks, a release sets up.
    public static void click(InputConstants.Key key) { MAP.getOrDefault(key, List.of()).forEach(m -> m.clickCount++); }
    public static void set(InputConstants.Key key, boolean held) { MAP.getOrDefault(key, List.of()).forEach(m -> m.setDown(held)); }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public boolean isDown() { return isDown; }
    public void setDown(boolean down) { isDown = down; }
    public boolean matches(int keysym, int scancode) { return key.equals(InputConstants.getKey(keysym, scancode)); }
    public boolean matchesMouse(int button) { return key.equals(InputConstants.Type.MOUSE.getOrCreate(button)); }
    public String getName() { return name; }
}
