/*
 * Runs the common initialisation, registering the mod's items through ModItems and logging once.
 * It also gives id, which builds identifiers in the mod's own namespace.
 */
package com.peltanex.compassblockfinder;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompassBlockFinder implements ModInitializer {

    public static final String MOD_ID = "compass-block-finder";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItems.initialize();
        LOGGER.info("Compass Block Finder initialized!");
    }

    /**
     * For example, id("x") yields the identifier compass-block-finder:x.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
