// Stand-in for Minecraft's EntityPlayerMP: a player as the server sees it.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

/**
 * Imitates a server-side player that keeps its server and its interaction manager.
 */
public class EntityPlayerMP extends EntityPlayer {
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
    private final MinecraftServer server;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile, int opLevel) {
        super(world, profile, opLevel);
        this.server = server;
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    /**
     * Only sets the interaction manager's game type, while Minecraft's method also tells the
     * client about the change.
     */
    public void func_71033_a(GameType gameType) {
        field_71134_c.setGameType(gameType);
    }

    public StatisticsManager func_147099_x() {
        return server.func_184103_al().getPlayerStatsFile(func_110124_au());
    }

    public MinecraftServer func_184102_h() {
        return server;
    }
}
