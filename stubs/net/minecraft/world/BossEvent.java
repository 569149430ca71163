// Stand-in for Minecraft's BossEvent: only what Iso's Weaponary calls.
package net.minecraft.world;
import net.minecraft.network.chat.Component;
public abstract class BossEvent {
  protected Component name; protected float progress = 1F; // colour and overlay are only drawn
  public BossEvent(java.util.UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }
  public Component getName() { return name; }
  public void setName(Component name) { this.name = name; }
  public float getProgress() { return progress; }
  public void setProgress(float progress) { this.progress = progress; }
  public enum BossBarColor { YELLOW }
  public enum BossBarOverlay { PROGRESS }
}
