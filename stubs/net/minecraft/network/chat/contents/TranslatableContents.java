// Stand-in for Minecraft's TranslatableContents: only what Iso's Weaponary calls.
package net.minecraft.network.chat.contents;
public record TranslatableContents(String getKey, Object[] getArgs) implements net.minecraft.network.chat.ComponentContents {
  public String text() { return getKey; } // no language is loaded
}
