/*
 * Wires the compass to searching on the client. It registers the opener for BlockSelectionScreen
 * and runs BlockFinder.tick plus a left-click check after every client tick. A left click with the
 * compass starts BlockFinder.startManualSearch.
 */
package com.peltanex.compassblockfinder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.HitResult;

public class CompassBlockFinderClient implements ClientModInitializer {

    /**
     * Attack key state from the previous tick, so holding the key starts only one search, on the
     * press.
     */
    private static boolean attackWasDown = false;

    @Override
    public void onInitializeClient() {
        ClientScreenOpener.register(() -> Minecraft.getInstance().gui.setScreen(new BlockSelectionScreen()));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BlockFinder.tick(client);
            handleLeftClick(client);
        });

        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            if (!level.isClientSide()) return InteractionResult.PASS;

            if (!player.getItemInHand(hand).is(ModItems.COMPASS_BLOCK_FINDER)) {
                return InteractionResult.PASS;
            }

            BlockFinder.startManualSearch();
            // FAIL cancels the attack, so the compass does not start breaking the block it was
            // clicked on.
            return InteractionResult.FAIL;
        });
    }

    private static void handleLeftClick(Minecraft client) {
        if (client.player == null || client.level == null) return;

        boolean attackDown = client.options.keyAttack.isDown();

        if (attackDown && !attackWasDown) {
            if (client.player.getMainHandItem().is(ModItems.COMPASS_BLOCK_FINDER)) {
                // Block hits are skipped because the attack callback handles them; this covers
                // clicks on air or entities.
                if (client.hitResult == null || client.hitResult.getType() != HitResult.Type.BLOCK) {
                    BlockFinder.startManualSearch();
                }
            }
        }

        attackWasDown = attackDown;
    }
}
