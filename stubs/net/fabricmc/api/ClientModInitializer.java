// Stand-in for Fabric; see README.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
