// Stand-in for Minecraft's client: its player, world, connection and open screen; nothing is rendered.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public NetHandlerPlayClient connection;
    public GuiScreen currentScreen;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /**
     * No frames are drawn, so none are counted.
     */
    public static int func_175610_ah() {
        return 0;
    }

    public void func_147108_a(GuiScreen screen) {
        currentScreen = screen;
    }

    public NetHandlerPlayClient func_147114_u() {
        return connection;
    }

    /**
     * Runs the task at once on any thread; Minecraft queues it when called off the client thread.
     */
    public void func_152344_a(Runnable task) {
        task.run();
    }
}
