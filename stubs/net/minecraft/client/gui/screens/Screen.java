// Stand-in for Minecraft; see README.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Object> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}
    protected <T> T addRenderableWidget(T widget) { children.add(widget); return widget; }
    protected void removeWidget(Object widget) { children.remove(widget); }
    public List<Object> children() { return children; }
    /** Widgets draw nothing in the stand-in. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}
    /**
     * Does nothing in this stub, whereas the game's Screen.onClose sets the current screen to
     * null.
     */
    public void onClose() {}
    public boolean isPauseScreen() { return true; }
}
