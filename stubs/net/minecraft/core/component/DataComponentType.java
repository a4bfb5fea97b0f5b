// Stand-in for Minecraft; see README.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
