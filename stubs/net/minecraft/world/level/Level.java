// Stand-in for Minecraft; see README.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** A world of chunks; a chunk is loaded once a block is set in it. */
public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(
            Identifier.fromNamespaceAndPath("minecraft", "dimension"), Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    private final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();

    public ResourceKey<Level> dimension() { return OVERWORLD; }
    /**
     * This is fixed at false, so code runs as on the server side.
     */
    public boolean isClientSide() { return false; }
    public boolean isLoaded(BlockPos pos) { return chunkAt(pos) != null; }
    private LevelChunk chunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false); }

    /** The loaded chunk, or null: the stand-in loads none. */
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) { return chunks.get(List.of(x, z)); }

    public BlockState getBlockState(BlockPos pos) {
        LevelChunk chunk = chunkAt(pos);
        return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
    }

    /**
     * Flags are ignored and true is always returned, whereas the game's setBlock also sends block
     * updates and can return false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        chunks.computeIfAbsent(List.of(pos.getX() >> 4, pos.getZ() >> 4), key -> new LevelChunk()).setBlockState(pos, state);
        return true;
    }
}
