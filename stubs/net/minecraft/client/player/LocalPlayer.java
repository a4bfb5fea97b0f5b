// Stand-in for Minecraft; see README.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** Prints the message as the action bar would show it. */
    public void sendOverlayMessage(Component message) { System.out.println("[action bar] " + message.getString()); }
}
