// Stand-in for Minecraft's ComponentContents (plain text flattened into Literal): only what Iso's Weaponary calls.
package net.minecraft.network.chat;
public interface ComponentContents {
  String text();
  record Literal(String text) implements ComponentContents {}
}
