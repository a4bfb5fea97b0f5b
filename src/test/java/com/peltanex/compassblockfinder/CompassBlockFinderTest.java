package com.peltanex.compassblockfinder;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

class CompassBlockFinderTest extends ModTest {

    @Test
    void loadingTheModRegistersTheCompass() {
        assertSame(ModItems.COMPASS_BLOCK_FINDER,
                BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("compass-block-finder", "compass_block_finder")));
    }

    @Test
    void usingTheCompassOpensTheSelectionScreen() {
        // The same right-click with an item other than the compass must leave no screen open.
        hold(otherItem());
        mc.startUseItem();
        assertNull(mc.gui.screen);

        hold(compass);
        mc.startUseItem();
        assertInstanceOf(BlockSelectionScreen.class, mc.gui.screen);
    }

    @Test
    void selectionScreenSearchesPagesAndChooses() {
        // The compass is already in hand from newWorld, so one right-click opens the screen.
        mc.startUseItem();
        Screen screen = mc.gui.screen;
        type(screen, "Oak");
        // The expected list includes dark_oak_log for "Oak", so the match ignores case and need
        // not start the name; the order is checked too.
        assertEquals(List.of("oak_log", "oak_planks", "dark_oak_log", "dark_oak_planks"), names(screen));

        // Blank text must bring back every block but air, as the paging comparison below needs.
        type(screen, "  ");
        List<String> allButAir = BuiltInRegistries.BLOCK.stream().filter(block -> block != Blocks.AIR)
                .map(block -> BuiltInRegistries.BLOCK.getKey(block).getPath()).toList();
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        assertTrue(out.toString().lines().anyMatch((allButAir.size() + " blocks")::equals));
        assertFalse(button(screen, "◀ Previous").active);
        List<String> paged = new ArrayList<>(names(screen));
        // Concatenating the pages until Next goes inactive must rebuild the whole list in registry
        // order, with no block skipped or repeated.
        while (button(screen, "Next ▶").active) {
            button(screen, "Next ▶").onPress();
            paged.addAll(names(screen));
        }
        assertEquals(allButAir, paged);
        button(screen, "◀ Previous").onPress();
        // One step back from the last page lands on entries 12 to 23, so this holds only with a
        // page size of 12 and exactly three pages, that is 25 to 36 blocks besides air.
        assertEquals(allButAir.subList(12, 24), names(screen));

        type(screen, "diamond");
        // The first hit for "diamond" must be diamond ore; choosing it sets BlockFinder's static
        // target and closes the screen.
        blockButtons(screen).get(0).onPress();
        assertSame(Blocks.DIAMOND_ORE, BlockFinder.getTargetBlock());
        assertNull(mc.gui.screen);
    }

    @Test
    void searchPointsTheCompassAtTheNearestBlockInRange() {
        // The ore far below lies in a chunk that is scanned before the nearest one's.
        BlockPos nearest = new BlockPos(-20, 50, -25);
        // From the player's block 0, 64, 0 the nearest ore is sqrt(20²+14²+25²) = sqrt(1221) ≈
        // 34.94 away, shown as 34.9; the others are about 105.2 and 100.0 away.
        place(Blocks.DIAMOND_ORE, new BlockPos(16, -40, 0), nearest, new BlockPos(3, 64, 100));
        BlockFinder.setTargetBlock(Blocks.DIAMOND_ORE);
        ticks(10);
        assertEquals(GlobalPos.of(mc.level.dimension(), nearest),
                compass.get(DataComponents.LODESTONE_TRACKER).target().orElseThrow());
        assertEquals(1, shown("Found Diamond Ore - 34.9 blocks away"));

        // 12 chunks east and 12 south lies outside the 12-chunk circle.
        mc.player.setPos(1000.5, 64, 0.5);
        place(Blocks.DIAMOND_ORE, new BlockPos(1190, 64, 200));
        ticks(10);
        assertEquals(1, shown("No Diamond Ore found within 12 chunks"));
        // With no match the tracker must be removed, not left on the earlier ore.
        assertNull(compass.get(DataComponents.LODESTONE_TRACKER));
    }

    @Test
    void hittingABlockWithTheCompassSearchesInsteadOfMining() {
        BlockPos stone = new BlockPos(2, 63, 0);
        place(Blocks.STONE, stone);
        BlockFinder.setTargetBlock(Blocks.DIAMOND_ORE);
        mc.hitResult = new BlockHitResult(stone, Direction.UP);
        mc.startAttack();
        assertSame(Blocks.STONE, mc.level.getBlockState(stone).getBlock());
        assertEquals(1, shown("Searching for Diamond Ore..."));

        hold(otherItem());
        mc.startAttack();
        assertTrue(mc.level.getBlockState(stone).isAir());
    }

    @Test
    void targetIsKeptCurrent() {
        BlockPos near = new BlockPos(10, 64, 0), behind = new BlockPos(-30, 64, 0), ahead = new BlockPos(60, 64, 0);
        place(Blocks.DIAMOND_ORE, near, behind, ahead);
        BlockFinder.setTargetBlock(Blocks.DIAMOND_ORE);
        ticks(10);
        assertEquals(near, compassTarget());

        mc.level.setBlock(near, Blocks.AIR.defaultBlockState(), 3);
        ticks(30);
        // The removed ore is only noticed by a rescan within these 30 ticks.
        assertEquals(behind, compassTarget());

        mc.player.setPos(47.5, 64, 0.5);
        ticks(10);
        // At x 47 the ahead ore is 13 blocks away against 77 for the target, yet the target must
        // stay; at x 48, 48 blocks from where the search ran, it must switch.
        assertEquals(behind, compassTarget());
        mc.player.setPos(48.5, 64, 0.5);
        ticks(10);
        assertEquals(ahead, compassTarget());

        mc.level = slowLevel();
        BlockFinder.setTargetBlock(Blocks.DIAMOND_ORE);
        mc.tick();
        mc.level = new ClientLevel();
        place(Blocks.DIAMOND_ORE, near);
        ticks(10);
        // The search begun in the slow level must not carry over: ten ticks in the new level must
        // find near there.
        assertEquals(near, compassTarget());
        // Silent rescans; then a new choice, and the restart in the new level.
        assertEquals(3, shown("Searching for Diamond Ore..."));
    }

    private static void type(Screen screen, String text) {
        screen.children().stream().filter(w -> w instanceof EditBox).map(EditBox.class::cast).findFirst().orElseThrow().setValue(text);
    }

    /** The buttons of the blocks on the current page: those with a tooltip. */
    private static List<Button> blockButtons(Screen screen) {
        return screen.children().stream().filter(w -> w instanceof Button b && b.getTooltip() != null).map(Button.class::cast).toList();
    }

    private static List<String> names(Screen screen) {
        // The names come from the tooltip text, so the screen must put registry paths there, such
        // as oak_log.
        return blockButtons(screen).stream().map(b -> b.getTooltip().message().getString()).toList();
    }

    private static Button button(Screen screen, String label) {
        // Matches the label exactly, arrows included, and orElseThrow fails the test if no button
        // has it.
        return screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow();
    }
}
