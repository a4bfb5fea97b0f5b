/*
 * Checks that three idle ticks with the compass show the choose prompt once. Putting the compass
 * away mid-search must drop the search, so taking it back out starts and announces a new one.
 */
package com.peltanex.compassblockfinder;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.level.block.Blocks;

class SelectPromptTest extends ModTest {

    @Test
    void promptsOnceAndDropsTheSearchWhenTheCompassIsPutAway() {
        ticks(3);
        assertEquals(1, shown("Right-click to select a block to search for"));

        mc.level = slowLevel();
        BlockFinder.setTargetBlock(Blocks.DIAMOND_ORE);
        mc.tick();
        hold(otherItem());
        mc.tick();
        hold(compass);
        mc.tick();
        assertEquals(2, shown("Searching for Diamond Ore..."));
    }
}
