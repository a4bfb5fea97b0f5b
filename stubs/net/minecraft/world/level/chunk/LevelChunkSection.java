// Stand-in for Minecraft; see README.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** 16x16x16 block states, all air and with no array until a block is set. */
public class LevelChunkSection {
    private final BlockState air = Blocks.AIR.defaultBlockState();
    private BlockState[] states;

    public boolean hasOnlyAir() { return states == null || Arrays.stream(states).allMatch(BlockState::isAir); }

    /**
     * This scans every state, so the answer is exact; the game checks the palette, which can keep
     * states no longer placed.
     */
    public boolean maybeHas(Predicate<BlockState> predicate) {
        return states == null ? predicate.test(air) : Arrays.stream(states).anyMatch(predicate);
    }

    public BlockState getBlockState(int x, int y, int z) { return states == null ? air : states[(y << 8) | (z << 4) | x]; }

    public void setBlockState(int x, int y, int z, BlockState state) {
        if (states == null) {
            states = new BlockState[4096];
            Arrays.fill(states, air);
        }
        states[(y << 8) | (z << 4) | x] = state;
    }
}
