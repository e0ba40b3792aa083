// Stand-in for Minecraft's MinecraftServer: one world in world/, the player list, typed commands and timed ticks.
package net.minecraft.server;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer {
    /**
     * Holds one world; Minecraft's server holds the overworld, the Nether and the End.
     */
    public final WorldServer[] field_71305_c = { new WorldServer(new File("world")) };
    /**
     * Nanoseconds each of the last 100 ticks took.
     */
    public final long[] field_71311_j = new long[100];
    private final PlayerList playerList = new PlayerList();
    private final PlayerProfileCache profileCache = new PlayerProfileCache(new File("usercache.json"));
    private final Map<String, ICommand> commands = new HashMap<>();
    private boolean running = true;
    private int tickCounter;

    public PlayerList func_184103_al() {
        return playerList;
    }

    public PlayerProfileCache func_152358_ax() {
        return profileCache;
    }

    public WorldServer func_130014_f_() {
        return field_71305_c[0];
    }

    public int func_71275_y() {
        return 20;
    }

    public void func_71263_m() {
        running = false;
    }

    public boolean isServerRunning() {
        return running;
    }

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    /**
     * Runs "name args..." for the sender, as the server does with a chat line that starts with /.
     */
    public void executeCommand(ICommandSender sender, String line) {
        // A leading slash is kept here, unlike Minecraft's command handler, so the line must start
        // with the command name.
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentString("§cUnknown command: /" + words[0]));
        } else if (!command.func_184882_a(this, sender)) {
            sender.func_145747_a(new TextComponentString("§cYou do not have permission to use this command."));
        } else {
            try {
                command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
            } catch (CommandException e) {
                sender.func_145747_a(new TextComponentString("§c" + e.getMessage()));
            }
        }
    }

    public void tick() {
        long start = System.nanoTime();
        // Only tick events run here; Minecraft's tick also updates worlds and players, and saves.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        field_71311_j[tickCounter++ % field_71311_j.length] = System.nanoTime() - start;
    }
}
