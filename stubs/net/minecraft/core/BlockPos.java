// Stand-in for Minecraft; see README.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public double distSqr(BlockPos o) {
        double dx = getX - o.getX, dy = getY - o.getY, dz = getZ - o.getZ;
        return dx * dx + dy * dy + dz * dz;
    }
}
