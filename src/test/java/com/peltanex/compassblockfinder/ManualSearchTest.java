/*
 * Checks left-clicks with the compass held. Before a block is chosen, a click asks for a choice.
 * After a choice, a click on a block is left to the attack callback, and holding the key with
 * nothing under the cursor searches once.
 */
package com.peltanex.compassblockfinder;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

class ManualSearchTest extends ModTest {

    @Test
    void leftClickIntoTheAirSearches() {
        leftClick();
        assertEquals(1, shown("Select a block first! (right-click)"));

        BlockPos ore = new BlockPos(5, 60, 5);
        place(Blocks.DIAMOND_ORE, ore);
        BlockFinder.setTargetBlock(Blocks.DIAMOND_ORE);
        ticks(10);
        assertEquals(1, shown("Searching for Diamond Ore..."));

        // A click on a block is left to the attack callback; holding the button searches once.
        mc.hitResult = new BlockHitResult(ore, Direction.UP);
        leftClick();
        assertEquals(1, shown("Searching for Diamond Ore..."));
        mc.hitResult = null;
        mc.options.keyAttack.setDown(true);
        ticks(2);
        assertEquals(2, shown("Searching for Diamond Ore..."));
        assertEquals(ore, compassTarget());
        // The ore at 5, 60, 5 is sqrt(25+16+25) = sqrt(66) ≈ 8.12 blocks from block 0, 64, 0.
        assertEquals(1, shown("Found Diamond Ore - 8.1 blocks away"));
    }
}
