// Stand-in for Minecraft's Component: only what Iso's Weaponary calls.
package net.minecraft.network.chat;
import java.util.List;
import net.minecraft.network.chat.contents.TranslatableContents;
public interface Component extends FormattedText {
  ComponentContents getContents();
  Style getStyle();
  List<Component> getSiblings();
  default String getString() { StringBuilder b = new StringBuilder(getContents().text()); for (Component c : getSiblings()) b.append(c.getString()); return b.toString(); }
  static MutableComponent empty() { return literal(""); }
  static MutableComponent literal(String text) { return new MutableComponent(new ComponentContents.Literal(text)); }
  static MutableComponent translatable(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
}
