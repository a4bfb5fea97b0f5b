// Stand-in for Minecraft; see README.
package net.minecraft.world.level.chunk;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A 16x16 column of the world from y -64 to 319, a section for each 16 blocks of height. */
public class LevelChunk {
    private final LevelChunkSection[] sections = new LevelChunkSection[24];

    public LevelChunk() {
        Arrays.setAll(sections, i -> new LevelChunkSection());
    }

    public LevelChunkSection[] getSections() { return sections; }
    public int getSectionYFromSectionIndex(int index) { return index - 4; }

    public BlockState getBlockState(BlockPos pos) { return section(pos).getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15); }
    public void setBlockState(BlockPos pos, BlockState state) { section(pos).setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state); }
    private LevelChunkSection section(BlockPos pos) { return sections[(pos.getY() >> 4) + 4]; }
}
