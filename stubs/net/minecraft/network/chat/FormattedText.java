// Stand-in for Minecraft's FormattedText: only what Iso's Weaponary calls.
package net.minecraft.network.chat;
public interface FormattedText {
  String getString();
}
