// Stand-in for Minecraft; see README.
package net.minecraft.world.level.chunk.status;

public enum ChunkStatus { FULL }
