// Stand-in for Minecraft; see README.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: prints each text. */
public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { System.out.println(text.getString()); }
    public void item(ItemStack stack, int x, int y) {}
}
