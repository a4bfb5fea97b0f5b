// Stand-in for Minecraft; see README.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** Six pixels a character, about the game font's average. */
    public int width(String text) { return text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }
}
