// Stand-in for the game's launcher and Fabric Loader; see README. Plays the host's part for one short session.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class Main {
    /**
     * Unlike the game's Main, which parses launch options and starts the client, this reads the
     * entrypoints from fabric.mod.json. It lays an 80 by 80 grass floor at y 63 with three diamond
     * ores, then scripts a session: three idle ticks, a right-click, typing the first argument or
     * "diamond", picking the first result, and up to 100 ticks until the compass is set; a
     * left-click into the air follows, with another wait.
     */
    public static void main(String[] args) throws Exception {
        // As the loader does: read fabric.mod.json, then call the main and the client entrypoints.
        JsonObject entrypoints;
        try (var in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        for (int x = -40; x < 40; x++) {
            for (int z = -40; z < 40; z++) {
                mc.level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }
        for (BlockPos ore : new BlockPos[] {new BlockPos(30, 20, 5), new BlockPos(-21, 40, -35), new BlockPos(90, 12, -60)}) {
            mc.level.setBlock(ore, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
            System.out.println("World: diamond_ore at " + show(ore));
        }
        mc.player = new LocalPlayer();
        mc.player.setPos(0.5, 64, 0.5);
        var compass = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("compass-block-finder", "compass_block_finder")));
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, compass);
        System.out.println("Player at " + show(mc.player.blockPosition()) + ", holding the compass");

        for (int i = 0; i < 3; i++) mc.tick();
        System.out.println("> right-click");
        mc.startUseItem();
        var screen = mc.gui.screen;
        showScreen(screen);
        String search = args.length > 0 ? args[0] : "diamond";
        System.out.println("> type \"" + search + "\"");
        screen.children().stream().filter(w -> w instanceof EditBox).map(EditBox.class::cast).findFirst().orElseThrow().setValue(search);
        showScreen(screen);
        System.out.println("> click the first result");
        blockButtons(screen).get(0).onPress();
        System.out.println("Screen open: " + (mc.gui.screen != null));
        tickUntilFound(mc, compass);

        System.out.println("> left-click into the air");
        mc.options.keyAttack.setDown(true);
        mc.tick();
        mc.options.keyAttack.setDown(false);
        tickUntilFound(mc, compass);
    }

    /** What the screen draws, and the block names on its page, from the block buttons' tooltips. */
    private static void showScreen(Screen screen) {
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        System.out.println("On this page: " + String.join(", ",
                blockButtons(screen).stream().map(b -> b.getTooltip().message().getString()).toList()));
    }

    private static List<Button> blockButtons(Screen screen) {
        return screen.children().stream().filter(w -> w instanceof Button b && b.getTooltip() != null).map(Button.class::cast).toList();
    }

    private static void tickUntilFound(Minecraft mc, ItemStack compass) {
        for (int i = 0; i < 100 && compass.get(DataComponents.LODESTONE_TRACKER) == null; i++) mc.tick();
        var tracker = compass.get(DataComponents.LODESTONE_TRACKER);
        System.out.println("Compass points at: " + (tracker == null ? "nothing" : show(tracker.target().orElseThrow().pos())));
    }

    private static String show(BlockPos pos) {
        return pos.getX() + ", " + pos.getY() + ", " + pos.getZ();
    }
}
