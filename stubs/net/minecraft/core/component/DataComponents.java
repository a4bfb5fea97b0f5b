// Stand-in for Minecraft; see README.
package net.minecraft.core.component;

import net.minecraft.world.item.component.LodestoneTracker;

public final class DataComponents {
    /**
     * A bare object here, unlike the game's registered type with codecs.
     */
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = new DataComponentType<>();
}
