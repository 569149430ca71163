// Stand-in for Minecraft's Font: only what Iso's Weaponary calls.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; } // every glyph 5 pixels plus 1 of spacing (no glyph tables)
}
