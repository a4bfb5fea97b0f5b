// Stand-in for Minecraft; see README.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping();

    /** The game's default render distance, in chunks. */
    public int getEffectiveRenderDistance() { return 12; }
}
