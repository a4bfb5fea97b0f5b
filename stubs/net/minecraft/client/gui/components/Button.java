// Stand-in for Minecraft; see README.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Its own builder; nothing is drawn, so no bounds are kept. */
public class Button {
    public boolean active = true;
    private final Component message;
    private final OnPress onPress;
    private Tooltip tooltip;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button bounds(int x, int y, int width, int height) { return this; }
    public Button build() { return this; }
    public Component getMessage() { return message; }
    public Tooltip getTooltip() { return tooltip; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    /** A click: an inactive button does nothing. */
    public void onPress() {
        if (active) onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
