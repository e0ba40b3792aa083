// The console host: plays Minecraft's and Forge's part for the mod in one JVM, in the game folder it is started in.
package host;

import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widget.Widget;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class Host {
    private static final String MOD_CLASS = "com.valrotra.irisutils.IrisUtils";
    private static final int SEMICOLON_KEY = 39;
    private static final String USAGE = "lines: join NAME [OPLEVEL] | leave NAME"
            + " | give NAME ITEMID COUNT [head|chest|legs|feet|offhand] | stat NAME STATID VALUE"
            + " | tick [N] | say NAME TEXT"
            + " | /COMMAND ARGS | key | click TEXT | look | world | stop";

    public final MinecraftServer server;
    private final Object mod;
    private final StringBuilder out = new StringBuilder();
    private boolean stopped;

    /**
     * Loads the mod as Forge does, then starts the server.
     */
    public Host() throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(MOD_CLASS);
        mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                // Always the clientSide class, since the host plays the client; Forge gives a
                // dedicated server the serverSide one.
                field.set(null, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
            }
        }
        fire(new FMLPreInitializationEvent(new File("config")));
        fire(new FMLInitializationEvent());
        server = new MinecraftServer();
        fire(new FMLServerStartingEvent(server));
        println(modClass.getAnnotation(Mod.class).name() + " loaded, server started");
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Host host = new Host();
        out.print(host.run(""));
        for (String line; !host.stopped && (line = in.readLine()) != null; ) {
            out.print(host.run(line));
        }
        out.print(host.run("stop"));
    }

    /**
     * Plays one input line and gives back everything it printed.
     */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "join":
                    join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                    break;
                case "leave":
                    leave(online(words[1]));
                    break;
                case "give":
                    give(online(words[1]), new ItemStack(words[2], Integer.parseInt(words[3])),
                            words.length > 4 ? EntityEquipmentSlot.valueOf(words[4].toUpperCase()) : null);
                    break;
                case "stat":
                    stat(online(words[1]), words[2], Integer.parseInt(words[3]));
                    break;
                case "tick":
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        server.tick();
                    }
                    break;
                case "say":
                    say(online(words[1]), line.trim().split("\\s+", 3)[2]);
                    break;
                case "key":
                    KeyBinding.press(SEMICOLON_KEY);
                    MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
                    printScreen();
                    break;
                case "click":
                    click(line.trim().substring("click".length()).trim());
                    printScreen();
                    break;
                case "look":
                    printScreen();
                    break;
                case "world":
                    printWorld();
                    break;
                case "stop":
                    stop();
                    break;
                default:
                    if (words[0].startsWith("/") && clientPlayer() != null) {
                        server.executeCommand(clientPlayer(), line.trim().substring(1));
                    } else {
                        println(USAGE);
                    }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            println(USAGE);
        } catch (RuntimeException e) {
            println("error: " + e.getMessage());
        }
        if (!server.isServerRunning()) {
            stop();
        }
        println(null);
        String printed = out.toString();
        out.setLength(0);
        return printed;
    }

    public boolean isStopped() {
        return stopped;
    }

    private void join(String name, int opLevel) {
        if (server.func_184103_al().func_152612_a(name) != null) {
            println(name + " is already online");
            return;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        GameProfile profile = new GameProfile(uuid, name);
        WorldServer world = server.func_130014_f_();
        EntityPlayerMP player = new EntityPlayerMP(server, world, profile, opLevel);
        File file = playerFile(player);
        if (file.exists()) {
            try {
                player.readFromNBT(CompressedStreamTools.func_74796_a(new FileInputStream(file)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        server.func_152358_ax().addEntry(profile);
        world.field_73010_i.add(player);
        server.func_184103_al().func_181057_v().add(player);

        Minecraft mc = Minecraft.func_71410_x();
        boolean client = mc.connection == null;
        if (client) {
            mc.connection = new NetHandlerPlayClient(new NetHandlerPlayServer(player));
            mc.field_71441_e = new WorldClient(world);
            mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e, profile, opLevel);
            mc.field_71439_g.field_70165_t = player.field_70165_t;
            mc.field_71439_g.field_70163_u = player.field_70163_u;
            mc.field_71439_g.field_70161_v = player.field_70161_v;
        }
        for (EntityPlayerMP online : server.func_184103_al().func_181057_v()) {
            mc.connection.playerInfoMap.putIfAbsent(online.func_110124_au(), new NetworkPlayerInfo(online.getGameProfile()));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        println(name + " joined the game" + (client ? " (the client's player)" : ""));
    }

    private void leave(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        File file = playerFile(player);
        file.getParentFile().mkdirs();
        try {
            CompressedStreamTools.func_74799_a(player.writeToNBT(new NBTTagCompound()), new FileOutputStream(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        player.func_71121_q().field_73010_i.remove(player);
        server.func_184103_al().func_181057_v().remove(player);

        Minecraft mc = Minecraft.func_71410_x();
        if (player == clientPlayer()) {
            mc.func_147108_a(null);
            mc.connection = null;
            mc.field_71439_g = null;
            mc.field_71441_e = null;
        } else if (mc.connection != null) {
            mc.connection.playerInfoMap.remove(player.func_110124_au());
        }
        println(player.func_70005_c_() + " left the game");
    }

    /**
     * Into the given equipment slot, or else the first empty main slot.
     */
    private void give(EntityPlayerMP player, ItemStack stack, EntityEquipmentSlot slot) {
        if (slot != null) {
            player.field_71071_by.setStackInSlot(slot.inventoryIndex, stack);
        } else if (!player.field_71071_by.addItemStack(stack)) {
            println(player.func_70005_c_() + "'s inventory is full");
            return;
        }
        println("gave " + stack.func_190916_E() + " " + stack.func_82833_r() + " to " + player.func_70005_c_());
    }

    private void stat(EntityPlayerMP player, String statId, int value) {
        StatBase stat = StatList.byId(statId);
        if (stat == null) {
            println("unknown statistic " + statId);
            return;
        }
        player.func_147099_x().set(stat, value);
        println(player.func_70005_c_() + " " + statId + " = " + value);
    }

    private void say(EntityPlayerMP player, String text) {
        ServerChatEvent event = new ServerChatEvent(player,
                new TextComponentString("<" + player.func_70005_c_() + "> " + text));
        // The event is not checked for cancellation before the broadcast, whereas Forge drops a
        // canceled chat message.
        MinecraftForge.EVENT_BUS.post(event);
        for (EntityPlayerMP online : server.func_184103_al().func_181057_v()) {
            online.func_145747_a(event.getComponent());
        }
    }

    /**
     * The server stops: the mod hears it first, then every player leaves.
     */
    private void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        fire(new FMLServerStoppingEvent());
        for (EntityPlayerMP player : new ArrayList<>(server.func_184103_al().func_181057_v())) {
            leave(player);
        }
        println("server stopped");
    }

    private void printWorld() {
        WorldInfo info = server.func_130014_f_().func_72912_H();
        println("time " + info.getWorldTime() + ", rain " + info.isRaining() + ", thunder " + info.isThundering());
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            println(String.format("%s: op %d, %s, at %.1f %.1f %.1f", player.func_70005_c_(), player.getOpLevel(),
                    player.field_71134_c.func_73081_b(), player.field_70165_t, player.field_70163_u, player.field_70161_v));
        }
    }

    private void click(String text) {
        for (Widget<?> widget : openWidgets()) {
            if (widget instanceof ButtonWidget && widget.label().toUpperCase().contains(text.toUpperCase())) {
                widget.press();
                return;
            }
        }
        println("no button " + text);
    }

    private void printScreen() {
        if (!(Minecraft.func_71410_x().currentScreen instanceof ModularScreen)) {
            println("no screen");
            return;
        }
        println("== " + ((ModularScreen) Minecraft.func_71410_x().currentScreen).getMainPanel().getName());
        for (Widget<?> widget : openWidgets()) {
            if (widget instanceof TextWidget) {
                println(((TextWidget) widget).getText());
            } else if (widget instanceof ButtonWidget) {
                println("[button] " + widget.label());
            }
        }
    }

    private static List<Widget<?>> openWidgets() {
        List<Widget<?>> widgets = new ArrayList<>();
        if (Minecraft.func_71410_x().currentScreen instanceof ModularScreen) {
            ModularPanel panel = ((ModularScreen) Minecraft.func_71410_x().currentScreen).getMainPanel();
            addTree(panel, widgets);
        }
        return widgets;
    }

    private static void addTree(Widget<?> parent, List<Widget<?>> widgets) {
        for (Widget<?> child : parent.children) {
            widgets.add(child);
            addTree(child, widgets);
        }
    }

    /**
     * world/playerdata/UUID.dat, gzip-compressed as Minecraft keeps it.
     */
    private File playerFile(EntityPlayerMP player) {
        return new File(server.func_130014_f_().func_72860_G().func_75765_b(),
                "playerdata/" + player.func_110124_au() + ".dat");
    }

    /**
     * The server's side of the client's player, or null while no client is connected.
     */
    private static EntityPlayerMP clientPlayer() {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().connection;
        return connection == null ? null : connection.serverHandler.field_147369_b;
    }

    private EntityPlayerMP online(String name) {
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * Calls the mod's EventHandler methods that take this event.
     */
    private void fire(Object event) {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(mod, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Prints the messages sent to players so far, then the line (none when null).
     */
    private void println(String line) {
        for (String message : EntityPlayer.MESSAGES) {
            out.append(message).append('\n');
        }
        EntityPlayer.MESSAGES.clear();
        if (line != null) {
            out.append(line).append('\n');
        }
    }
}
