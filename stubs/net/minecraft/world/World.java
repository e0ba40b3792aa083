// Stand-in for Minecraft's World: its players (the only entities here) and its WorldInfo.
package net.minecraft.world;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.storage.WorldInfo;

public class World {
    public final List<EntityPlayer> field_73010_i;
    public final List<EntityPlayer> field_72996_f;
    private final WorldInfo worldInfo;

    protected World(List<EntityPlayer> players, WorldInfo worldInfo) {
        this.field_73010_i = players;
        // The same list as the players; in Minecraft this list holds every loaded entity.
        this.field_72996_f = players;
        this.worldInfo = worldInfo;
    }

    public boolean func_72896_J() {
        return worldInfo.isRaining();
    }

    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    public void func_72877_b(long time) {
        worldInfo.setWorldTime(time);
    }
}
