package com.peltanex.compassblockfinder;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class ModItems {

    /**
     * Right-click opens the block selection screen, on the client only.
     */
    public static final Item COMPASS_BLOCK_FINDER = Registry.register(BuiltInRegistries.ITEM, ModItemIds.COMPASS_BLOCK_FINDER,
            new Item(new Item.Properties().setId(ModItemIds.COMPASS_BLOCK_FINDER)) {
                @Override
                public InteractionResult use(Level level, Player player, InteractionHand hand) {
                    if (level.isClientSide()) {
                        ClientScreenOpener.openBlockSelectionScreen();
                    }
                    return InteractionResult.SUCCESS;
                }
            });

    /**
     * Loading this class registers the item; called once at mod load.
     */
    public static void initialize() {
    }
}
