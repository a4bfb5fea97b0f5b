/*
 * Holds the screen-opening action as a no-op until the client registers the real opener.
 */
package com.peltanex.compassblockfinder;

public class ClientScreenOpener {
    private static Runnable openBlockSelectionScreen = () -> {};

    public static void register(Runnable opener) {
        openBlockSelectionScreen = opener;
    }

    public static void openBlockSelectionScreen() {
        openBlockSelectionScreen.run();
    }
}
