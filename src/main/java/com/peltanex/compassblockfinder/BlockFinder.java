package com.peltanex.compassblockfinder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/**
 * Manages block searching and compass target setting.
 */
public final class BlockFinder {
    private static final long TICK_BUDGET_NANOS = 3000000L;
    private static final int RESCAN_DISTANCE = 48;
    private static final int VALIDATE_INTERVAL = 20;
    private static final int DEFAULT_RADIUS = 8;
    private static Block targetBlock;
    private static BlockPos targetPosition;
    private static Search search;
    private static BlockPos lastSearchPosition;
    private static ClientLevel lastSearchLevel;
    private static boolean showingSelectMessage;
    private static int validateTimer;

    private BlockFinder() {}

    public static void setTargetBlock(Block block) {
        targetBlock = block;
        // Drops the old result and any running search, and clears the compass so it stops pointing
        // at the previous block.
        targetPosition = null;
        search = null;
        lastSearchPosition = null;
        showingSelectMessage = false;
        var player = Minecraft.getInstance().player;
        if (player != null) {
            clearCompassTarget(player.getMainHandItem());
        }
        CompassBlockFinder.LOGGER.debug("Target block set to {}", block.getName().getString());
    }

    public static Block getTargetBlock() {
        return targetBlock;
    }

    public static BlockPos getTargetPosition() {
        return targetPosition;
    }

    public static void startManualSearch() {
        var client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;
        if (!isHoldingFinder(client)) return;

        if (targetBlock == null) {
            client.player.sendOverlayMessage(Component.literal("Select a block first! (right-click)"));
            return;
        }
        // A manual search replaces any search already in progress and restarts from the player's
        // current position.
        startSearch(client, true);
    }

    /** Per-tick; re-searches when target is lost, the player moves far, or on a slow validation cycle. */
    public static void tick(Minecraft client) {
        if (client.player == null || client.level == null) {
            search = null;
            return;
        }
        if (!isHoldingFinder(client)) {
            // Dropping the search means it restarts from scratch when the finder is held again.
            // lastSearchPosition is kept.
            search = null;
            return;
        }
        if (targetBlock == null) {
            // The prompt is sent once and re-armed only after a target is chosen.
            if (!showingSelectMessage) {
                client.player.sendOverlayMessage(Component.literal("Right-click to select a block to search for"));
                showingSelectMessage = true;
            }
            return;
        }
        showingSelectMessage = false;

        if (search != null) {
            // A dimension or world change makes the old chunk list meaningless, so it is compared
            // by reference and restarted.
            if (search.level != client.level) {
                search = null;
                startSearch(client, false);
                return;
            }
            runSearch(client);
            return;
        }

        // A finished search in another level no longer applies, however near its origin.
        if (lastSearchPosition == null || lastSearchLevel != client.level) {
            startSearch(client, false);
            return;
        }

        var playerPos = client.player.blockPosition();
        if (playerPos.distSqr(lastSearchPosition) >= RESCAN_DISTANCE * RESCAN_DISTANCE) {
            startSearch(client, false);
            return;
        }

        // Periodically check that the loaded target block is still there; rescan if it was removed.
        if (targetPosition != null && ++validateTimer >= VALIDATE_INTERVAL) {
            validateTimer = 0;
            // An unloaded target is not treated as removed; only a loaded, different block
            // triggers a rescan.
            if (client.level.isLoaded(targetPosition)
                    && client.level.getBlockState(targetPosition).getBlock() != targetBlock) {
                startSearch(client, false);
            }
        }
    }

    private static void startSearch(Minecraft client, boolean manual) {
        search = new Search(client.level, client.player.blockPosition(), getSearchRadius(client), targetBlock);
        validateTimer = 0;
        // Automatic rescans with a known target stay silent; the previous position is kept until a
        // new result is ready.
        if (manual || targetPosition == null) {
            client.player.sendOverlayMessage(Component.literal("Searching for " + blockName() + "..."));
        }
        runSearch(client);
    }

    /** Runs the scan for up to {@link #TICK_BUDGET_NANOS}, resuming from the saved chunk cursor. */
    private static void runSearch(Minecraft client) {
        var s = search;
        long deadline = System.nanoTime() + TICK_BUDGET_NANOS;
        while (s.index < s.chunks.length) {
            long chunk = s.chunks[s.index];
            // Chunks are ordered nearest-first and are at least this far from the player; once that
            // exceeds the best hit found, nothing that follows can be nearer.
            if (s.bestPos != null && chunkMinDistSq(s.origin, chunk) > s.bestDistSq) {
                // Jumping the cursor to the end makes the check below finish the search this tick.
                s.index = s.chunks.length;
                break;
            }
            scanChunk(s, chunkX(chunk), chunkZ(chunk));
            s.index++;
            // Always scan at least one chunk per tick so the search makes forward progress.
            if (System.nanoTime() >= deadline) break;
        }

        if (s.index >= s.chunks.length) {
            finishSearch(client, s);
        } else if (s.bestPos == null) {
            // The cast to long keeps index * 100 from overflowing int.
            int percent = (int) ((long) s.index * 100 / s.chunks.length);
            client.player.sendOverlayMessage(Component.literal("Searching for " + blockName() + "... " + percent + "%"));
        }
    }

    private static void scanChunk(Search s, int chunkX, int chunkZ) {
        // FULL status only, with load=false so the main-thread scan never blocks on chunk loading.
        LevelChunk chunk = s.level.getChunkSource().getChunk(chunkX, chunkZ, ChunkStatus.FULL, false);
        if (chunk == null) return;
        // Counts only chunks that were loaded. Unloaded chunks are skipped, not waited for.
        s.chunksScanned++;

        LevelChunkSection[] sections = chunk.getSections();
        // Chunk coordinate to the block coordinate of its lowest corner. Chunk -2 covers x
        // -32..-17.
        int baseX = chunkX << 4;
        int baseZ = chunkZ << 4;
        int ox = s.origin.getX(), oy = s.origin.getY(), oz = s.origin.getZ();

        // Skip whole sections whose world-distance column exceeds the best hit. horizontalMin is the
        // chunk's squared distance in x/z; the section adds its vertical gap.
        long dxMin = axisGap(ox, baseX, baseX + 15);
        long dzMin = axisGap(oz, baseZ, baseZ + 15);
        long horizontalMin = dxMin * dxMin + dzMin * dzMin;

        for (int i = 0; i < sections.length; i++) {
            var section = sections[i];
            if (section == null) continue;
            // When the target is air, all-air sections must still be scanned.
            if (section.hasOnlyAir() && !s.targetIsAir) continue; // all-air can't hold a non-air target
            int baseY = chunk.getSectionYFromSectionIndex(i) << 4;
            if (s.bestPos != null) {
                long dyMin = axisGap(oy, baseY, baseY + 15);
                if (horizontalMin + dyMin * dyMin > s.bestDistSq) continue;
            }
            // The palette check is O(palette size); scanSection is heavier, so pay that first.
            if (!section.maybeHas(s.matcher)) continue;
            scanSection(s, section, baseX, baseY, baseZ);
        }
    }

    /** Scans a 16³ section for the target, tracking only blocks nearer than the best hit. */
    private static void scanSection(Search s, LevelChunkSection section, int baseX, int baseY, int baseZ) {
        Block target = s.target;
        int ox = s.origin.getX(), oy = s.origin.getY(), oz = s.origin.getZ();
        for (int y = 0; y < 16; y++) {
            long dy = baseY + y - oy;
            long dy2 = dy * dy;
            for (int z = 0; z < 16; z++) {
                long dz = baseZ + z - oz;
                long dyz2 = dy2 + dz * dz;
                // x only adds, so this row can't beat the best — skip its 16 blocks outright.
                if (dyz2 > s.bestDistSq) continue;
                for (int x = 0; x < 16; x++) {
                    if (section.getBlockState(x, y, z).getBlock() != target) continue;
                    long dx = baseX + x - ox;
                    long distSq = dyz2 + dx * dx;
                    // Strict comparison means a tie keeps the block found first in scan order.
                    if (distSq < s.bestDistSq) {
                        s.bestDistSq = distSq;
                        s.bestPos = new BlockPos(baseX + x, baseY + y, baseZ + z);
                    }
                }
            }
        }
    }

    private static void finishSearch(Minecraft client, Search s) {
        search = null;
        // Stores the origin, not the current position, so RESCAN_DISTANCE is measured from where
        // the scan began.
        lastSearchPosition = s.origin;
        lastSearchLevel = s.level;
        BlockPos previous = targetPosition;
        targetPosition = s.bestPos;
        var stack = client.player.getMainHandItem();

        if (targetPosition == null) {
            clearCompassTarget(stack);
            client.player.sendOverlayMessage(Component.literal(
                    "No " + blockName() + " found within " + s.radius + " chunks"));
            return;
        }

        setCompassTarget(client, stack, targetPosition);
        // Measured from where the player is now, which can differ from the search origin after a
        // multi-tick scan.
        double distance = Math.sqrt(client.player.blockPosition().distSqr(targetPosition));
        // Repeated rescans that find the same block stay silent.
        if (!targetPosition.equals(previous)) {
            client.player.sendOverlayMessage(Component.literal("Found " + blockName() + " - "
                    + String.format("%.1f", distance) + " blocks away"));
        }
        CompassBlockFinder.LOGGER.debug("Found {} at {} ({} chunks scanned)", blockName(), targetPosition, s.chunksScanned);
    }

    private static void setCompassTarget(Minecraft client, ItemStack stack, BlockPos pos) {
        // Only the finder in the main hand gets a target; other items are left untouched.
        if (!stack.is(ModItems.COMPASS_BLOCK_FINDER)) return;
        var globalPos = GlobalPos.of(client.level.dimension(), pos);
        // tracked is false because the target is not a lodestone, so the game does not clear it
        // for lacking one.
        stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(globalPos), false));
    }

    private static void clearCompassTarget(ItemStack stack) {
        if (stack.is(ModItems.COMPASS_BLOCK_FINDER)) {
            stack.remove(DataComponents.LODESTONE_TRACKER);
        }
    }

    private static boolean isHoldingFinder(Minecraft client) {
        return client.player.getMainHandItem().is(ModItems.COMPASS_BLOCK_FINDER);
    }

    private static String blockName() {
        return targetBlock.getName().getString();
    }

    private static int getSearchRadius(Minecraft client) {
        try {
            // At least 2 chunks. If reading the options throws, the radius falls back to
            // DEFAULT_RADIUS.
            return Math.max(2, client.options.getEffectiveRenderDistance());
        } catch (RuntimeException e) {
            return DEFAULT_RADIUS;
        }
    }

    /**
     * Distance from value to the closed range, or 0 when inside it. For value 5 and range 16..31
     * this gives 11.
     */
    private static long axisGap(int value, int min, int max) {
        if (value < min) return min - value;
        if (value > max) return value - max;
        return 0L;
    }

    /** Smallest possible squared distance from the origin to any block in the given chunk. */
    private static long chunkMinDistSq(BlockPos origin, long chunk) {
        int baseX = chunkX(chunk) << 4;
        int baseZ = chunkZ(chunk) << 4;
        long dx = axisGap(origin.getX(), baseX, baseX + 15);
        long dz = axisGap(origin.getZ(), baseZ, baseZ + 15);
        return dx * dx + dz * dz;
    }

    private static long packChunk(int x, int z) {
        // x fills the high 32 bits; the mask keeps a negative z from sign-extending over them. For
        // x = -1 and z = 2 the result is 0xFFFFFFFF00000002.
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    private static int chunkX(long packed) {
        // The arithmetic shift keeps the sign, so negative chunk x comes back intact.
        return (int) (packed >> 32);
    }

    private static int chunkZ(long packed) {
        // Truncating to the low 32 bits recovers z with its sign, undoing the mask in packChunk.
        return (int) packed;
    }

    /** State for a search spread across ticks. */
    private static final class Search {
        final ClientLevel level;
        final BlockPos origin;
        final int radius;
        final Block target;
        final boolean targetIsAir;
        final Predicate<BlockState> matcher;
        final long[] chunks;
        int index;
        int chunksScanned;
        BlockPos bestPos;
        /**
         * Starts at the maximum so the first match always wins and no pruning happens before a
         * hit.
         */
        long bestDistSq = Long.MAX_VALUE;

        Search(ClientLevel level, BlockPos origin, int radius, Block target) {
            this.level = level;
            this.origin = origin;
            this.radius = radius;
            this.target = target;
            this.targetIsAir = target.defaultBlockState().isAir();
            this.matcher = state -> state.getBlock() == target;

            int centerX = origin.getX() >> 4;
            int centerZ = origin.getZ() >> 4;
            List<long[]> ordered = new ArrayList<>();
            for (int x = centerX - radius; x <= centerX + radius; x++) {
                for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                    // Circular radius: corner chunks are skipped.
                    int dx = x - centerX, dz = z - centerZ;
                    // The limit is (radius + 1)². With radius 8 the corner at dx = dz = 8 gives
                    // 128 > 81 and is skipped, while dx = 8, dz = 4 gives 80 and is kept.
                    if (dx * dx + dz * dz > (radius + 1) * (radius + 1)) continue;
                    long packed = packChunk(x, z);
                    ordered.add(new long[] {packed, chunkMinDistSq(origin, packed)});
                }
            }
            // Nearest chunks first, precomputed once (the minimum distance doesn't change mid-search).
            ordered.sort(Comparator.comparingLong(e -> e[1]));

            this.chunks = new long[ordered.size()];
            for (int i = 0; i < chunks.length; i++) {
                chunks[i] = ordered.get(i)[0];
            }
        }
    }
}
