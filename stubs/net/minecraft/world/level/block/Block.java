// Stand-in for Minecraft; see README.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Component name;
    private final BlockState defaultState = new BlockState(this);

    public Block(Component name) { this.name = name; }
    public BlockState defaultBlockState() { return defaultState; }
    public Component getName() { return name; }
    /** No block has an item: the stand-in registers none. */
    public Item asItem() { return null; }
}
