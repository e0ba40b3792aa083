// Stand-in for Minecraft's ChunkProviderServer: the loaded chunks are those that hold a player.
package net.minecraft.world.gen;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ChunkProviderServer {
    private final World world;

    public ChunkProviderServer(World world) {
        this.world = world;
    }

    public int func_73152_e() {
        Set<Long> chunks = new HashSet<>();
        for (EntityPlayer player : world.field_73010_i) {
            long x = (long) Math.floor(player.field_70165_t) >> 4;
            long z = (long) Math.floor(player.field_70161_v) >> 4;
            chunks.add(x << 32 ^ (z & 0xFFFFFFFFL));
        }
        // Minecraft also counts the chunks within view distance of players, and the spawn chunks.
        return chunks.size();
    }
}
