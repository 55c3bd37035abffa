// Stand-in for Minecraft's Font (the host, not shipped): measures text by a plain rule of 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    /**
     * 6 per character here; Minecraft's Font adds each glyph's own width.
     */
    public int m_92895_(String text) { return text.length() * 6; }
}
