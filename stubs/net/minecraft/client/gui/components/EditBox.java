// Stand-in for Minecraft; see README.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox {
    private Consumer<String> responder = text -> {};
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {}
    public void setHint(Component hint) {}
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    /** Typing: the new text goes to the responder. */
    public void setValue(String text) { value = text; responder.accept(text); }
    public String getValue() { return value; }
}
