// Stand-in for Minecraft; see README.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;

    public static Minecraft getInstance() { return INSTANCE; }
    /** Runs the task at once: the stand-in has one thread. */
    public void execute(Runnable task) { task.run(); }
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }

    /** A left-click on the block under the cursor: it is mined unless a handler cancels the attack. */
    public void startAttack() {
        if (hitResult instanceof BlockHitResult hit && AttackBlockCallback.EVENT.invoker()
                .interact(player, level, InteractionHand.MAIN_HAND, hit.pos(), hit.direction()) == InteractionResult.PASS) {
            level.setBlock(hit.pos(), Blocks.AIR.defaultBlockState(), 3);
        }
    }

    /** A right-click: uses the item in the main hand. */
    public void startUseItem() { player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND); }
}
