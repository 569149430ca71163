// Stand-in for Minecraft's Style: only what Iso's Weaponary calls.
package net.minecraft.network.chat;
import net.minecraft.ChatFormatting;
public record Style(Integer color, boolean isItalic) {
  public static final Style EMPTY = new Style(null, false);
  public Style withColor(int rgb) { return new Style(rgb & 0xFFFFFF, isItalic); }
  public Style withColor(ChatFormatting f) { return f.isColor() ? withColor(f.getColor()) : this; }
  /**
   * Formats other than colours and italic are dropped here.
   */
  public Style applyFormat(ChatFormatting f) { return f == ChatFormatting.ITALIC ? new Style(color, true) : withColor(f); }
}
