package com.peltanex.compassblockfinder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** The mod loaded once, as the game loads it (each test class runs in a fresh JVM), and a new world for each test. */
abstract class ModTest {
    /**
     * The single shared client; newWorld resets its screen, hit result, level and player for each
     * test.
     */
    final Minecraft mc = Minecraft.getInstance();
    /**
     * Holds every line printed during the current test, from action-bar messages to the screen's
     * drawn texts.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    ItemStack compass;

    @BeforeAll
    static void loadMod() {
        new CompassBlockFinder().onInitialize();
        new CompassBlockFinderClient().onInitializeClient();
    }

    @BeforeEach
    void newWorld() {
        // Autoflush makes each println reach the buffer at once, and a new stream per test keeps
        // counts from carrying over between tests.
        System.setOut(new PrintStream(out, true));
        mc.gui.setScreen(null);
        mc.hitResult = null;
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer();
        mc.player.setPos(0.5, 64, 0.5);
        // Looked up in the registry, so the stack holds the item the mod registered; a new stack
        // each test also drops any tracker set earlier.
        compass = new ItemStack(BuiltInRegistries.ITEM.getValue(CompassBlockFinder.id("compass_block_finder")));
        hold(compass);
    }

    void hold(ItemStack stack) {
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    static ItemStack otherItem() {
        // Built with an id but not registered: simply an item that is not the compass.
        return new ItemStack(new Item(new Item.Properties().setId(ModItemIds.create("other"))));
    }

    void place(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) {
            mc.level.setBlock(pos, block.defaultBlockState(), 3);
        }
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            mc.tick();
        }
    }

    void leftClick() {
        // Pressed for one tick and released on the next, so code reacting while the key is down
        // sees it once.
        mc.options.keyAttack.setDown(true);
        mc.tick();
        mc.options.keyAttack.setDown(false);
        mc.tick();
    }

    BlockPos compassTarget() {
        var tracker = compass.get(DataComponents.LODESTONE_TRACKER);
        // Null until a search points the compass somewhere.
        return tracker == null ? null : tracker.target().orElseThrow().pos();
    }

    /** How many times the action bar showed exactly this message. */
    long shown(String message) {
        // Only whole lines count, so a distance must agree to the tenth.
        return out.toString().lines().filter(("[action bar] " + message)::equals).count();
    }

    /** A level whose every chunk takes a millisecond to reach, so that a search outlasts one tick's budget. */
    static ClientLevel slowLevel() {
        return new ClientLevel() {
            @Override
            public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
                try {
                    // Each getChunk call sleeps, so a scan touching N chunks takes at least N
                    // milliseconds.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.getChunk(x, z, status, load);
            }
        };
    }
}
