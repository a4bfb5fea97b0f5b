/*
 * Builds item registry keys in the mod's namespace, such as the compass_block_finder key below.
 */
package com.peltanex.compassblockfinder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItemIds {
    public static ResourceKey<Item> create(String name) {
        return ResourceKey.create(Registries.ITEM, CompassBlockFinder.id(name));
    }

    public static final ResourceKey<Item> COMPASS_BLOCK_FINDER = create("compass_block_finder");
}
