// Stand-in for Minecraft's ChatFormatting: only what Iso's Weaponary calls.
package net.minecraft;
public enum ChatFormatting {
  GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), BLUE(0x5555FF), AQUA(0x55FFFF), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), WHITE(0xFFFFFF), ITALIC(null);
  private final Integer color;
  ChatFormatting(Integer color) { this.color = color; }
  public Integer getColor() { return color; }
  public boolean isColor() { return color != null; }
}
