// Stand-in for Minecraft's InputConstants: only what Iso's Weaponary calls.
package com.mojang.blaze3d.platform;
import java.util.*;

public class InputConstants {
    public static Key getKey(int keysym, int scancode) { return keysym == -1 ? Type.SCANCODE.getOrCreate(scancode) : Type.KEYSYM.getOrCreate(keysym); }
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;
        private final Map<Integer, Key> keys = new HashMap<>();
        public Key getOrCreate(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
    }
    public record Key(Type getType, int getValue) { }
}
