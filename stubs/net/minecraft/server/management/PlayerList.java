// Stand-in for Minecraft's PlayerList: the players online, and each player's statistics by UUID.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.stats.StatisticsManager;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();
    private final Map<UUID, StatisticsManager> stats = new HashMap<>();

    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    public EntityPlayerMP func_177451_a(UUID uuid) {
        for (EntityPlayerMP player : players) {
            if (player.func_110124_au().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public StatisticsManager getPlayerStatsFile(UUID uuid) {
        // Kept in memory only; Minecraft loads and saves each player's statistics in the world's
        // stats folder.
        return stats.computeIfAbsent(uuid, k -> new StatisticsManager());
    }
}
