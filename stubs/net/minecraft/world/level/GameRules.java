// Stand-in for Minecraft's GameRules: only what Iso's Weaponary calls.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.server.MinecraftServer;

public class GameRules {
  public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>("doMobSpawning", true);
  private final Map<Key<?>, BooleanValue> rules = new HashMap<>();
  public BooleanValue getRule(Key<BooleanValue> key) { return rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }
  public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }
  public record Key<T>(String getId, boolean defaultValue) {}
  public static class BooleanValue {
    private boolean value;
    BooleanValue(boolean value) { this.value = value; }
    public boolean get() { return value; }
    /**
     * The server is ignored and only the value changes; Minecraft also runs the rule's change
     * callback.
     */
    public void set(boolean value, MinecraftServer server) { this.value = value; }
  }
}
