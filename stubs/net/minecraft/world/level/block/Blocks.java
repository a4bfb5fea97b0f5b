// Stand-in for Minecraft; see README.
package net.minecraft.world.level.block;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block DIAMOND_ORE = register("diamond_ore");

    static {
        // Only this short list is registered, with no fields to reach these blocks by.
        for (String id : ("granite diorite andesite deepslate dirt cobblestone sand gravel bedrock oak_log oak_planks"
                + " dark_oak_log dark_oak_planks birch_log spruce_log coal_ore iron_ore gold_ore deepslate_coal_ore"
                + " deepslate_iron_ore deepslate_gold_ore deepslate_diamond_ore water lava").split(" ")) {
            register(id);
        }
    }

    /** Registers minecraft:id under its English name: dark_oak_log is "Dark Oak Log". */
    private static Block register(String id) {
        String name = Arrays.stream(id.split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
        var key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", id));
        // Names are literal English text here, while the game's block names are translatable.
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(Component.literal(name)));
    }
}
