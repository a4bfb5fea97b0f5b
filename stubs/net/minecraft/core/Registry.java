// Stand-in for Minecraft; see README.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public static <T> T register(Registry<? super T> registry, ResourceKey<T> key, T value) {
        // A duplicate id silently overwrites here; the game's registry throws instead.
        registry.byId.put(key.location(), value);
        return value;
    }

    public Stream<T> stream() { return byId.values().stream(); }
    public T getValue(Identifier id) { return byId.get(id); }

    public Identifier getKey(T value) {
        return byId.keySet().stream().filter(id -> byId.get(id) == value).findFirst().orElse(null);
    }
}
