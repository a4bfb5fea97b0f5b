// Stand-in for Minecraft; see README.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL, PASS }
