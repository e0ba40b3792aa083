/*
 * Feeds PlayerDataManager from Forge events. A login passes the player's UUID and name, a logout
 * passes the UUID, and server ticks trigger a playtime update once every 20 ticks.
 */
package com.valrotra.irisutils.server;

import com.valrotra.irisutils.data.PlayerDataManager;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ServerEventHandler {
    /**
     * Counts only END-phase ticks since the last playtime update.
     */
    private int tickCounter = 0;

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        PlayerDataManager.onPlayerJoin(event.player.func_110124_au(), event.player.func_70005_c_());
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        PlayerDataManager.onPlayerLeave(event.player.func_110124_au());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Each server tick fires both START and END, so checking for END counts every tick once.
        if (event.phase == TickEvent.Phase.END) {
            tickCounter++;
            // Reset after each update, so updatePlaytime runs on every 20th tick, about once a
            // second at 20 TPS.
            if (tickCounter >= 20) {
                PlayerDataManager.updatePlaytime();
                tickCounter = 0;
            }
        }
    }
}
