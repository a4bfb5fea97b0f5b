// Stand-in for Minecraft; see README.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        // As the game's bootstrap does, the blocks are registered before anything reads the registry.
        Block bootstrap = Blocks.AIR;
    }
}
