// Stand-in for Minecraft; see README.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private BlockPos position = new BlockPos(0, 0, 0);

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public BlockPos blockPosition() { return position; }

    public void setPos(double x, double y, double z) {
        position = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
