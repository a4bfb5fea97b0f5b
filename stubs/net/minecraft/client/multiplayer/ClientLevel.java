// Stand-in for Minecraft; see README.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() { return true; }
    /** The stand-in's level holds its chunks itself. */
    public ClientLevel getChunkSource() { return this; }
}
