// Stand-in for Minecraft's PlayerInteractionManager: holds a player's game mode.
package net.minecraft.server.management;

import net.minecraft.world.GameType;

public class PlayerInteractionManager {
    /**
     * Starts as SURVIVAL here; Minecraft's starts as NOT_SET.
     */
    private GameType gameType = GameType.SURVIVAL;

    public GameType func_73081_b() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }
}
