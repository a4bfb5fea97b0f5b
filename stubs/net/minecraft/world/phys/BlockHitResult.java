// Stand-in for Minecraft; see README.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(BlockPos pos, Direction direction) implements HitResult {
    /**
     * This is always BLOCK, while the game's result gives MISS for a miss.
     */
    public Type getType() { return Type.BLOCK; }
}
