// Stand-in for Minecraft; see README.
package net.minecraft.world.phys;

public interface HitResult {
    Type getType();

    enum Type { BLOCK }
}
