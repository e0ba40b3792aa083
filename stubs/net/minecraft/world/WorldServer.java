// Stand-in for Minecraft's WorldServer: the server's world, kept in a folder of the game folder.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;

import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private final File directory;
    private final ChunkProviderServer chunkProvider = new ChunkProviderServer(this);

    public WorldServer(File directory) {
        super(new ArrayList<>(), new WorldInfo());
        this.directory = directory;
    }

    /**
     * Everything here runs on one thread, so the task runs at once.
     */
    public void func_152344_a(Runnable task) {
        // Minecraft runs the task at once only when called on the server thread; otherwise it is
        // queued.
        task.run();
    }

    public ChunkProviderServer func_72863_F() {
        return chunkProvider;
    }

    public ISaveHandler func_72860_G() {
        return () -> directory;
    }
}
