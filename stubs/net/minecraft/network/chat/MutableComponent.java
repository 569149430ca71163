// Stand-in for Minecraft's MutableComponent: only what Iso's Weaponary calls.
package net.minecraft.network.chat;
import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
public class MutableComponent implements Component {
  private final ComponentContents contents; private final List<Component> siblings = new ArrayList<>(); private Style style = Style.EMPTY;
  public MutableComponent(ComponentContents contents) { this.contents = contents; }
  public ComponentContents getContents() { return contents; }
  public Style getStyle() { return style; }
  public List<Component> getSiblings() { return siblings; }
  public MutableComponent append(Component c) { siblings.add(c); return this; }
  /**
   * Replaces the whole style, unlike Minecraft, which lays the given style over the current one.
   */
  public MutableComponent withStyle(Style s) { style = s; return this; }
  public MutableComponent withStyle(UnaryOperator<Style> f) { return withStyle(f.apply(style)); }
  public MutableComponent withStyle(ChatFormatting... fs) { for (ChatFormatting f : fs) style = style.applyFormat(f); return this; }
}
