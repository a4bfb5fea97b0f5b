// Stand-in for Minecraft; see README.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    /**
     * Only AIR counts here, while the game also treats cave and void air as air.
     */
    public boolean isAir() { return getBlock == Blocks.AIR; }
}
