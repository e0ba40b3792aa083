/*
 * Forge mod entry point that wires up startup and shutdown across four lifecycle events.
 * Pre-initialization loads the config, opens one named network channel and registers each packet
 * type with a fixed discriminator and the side that handles it. It then hands off to the
 * side-specific proxy. Initialization runs the proxy's own setup, subscribes the chat handler and
 * starts the permission manager. Server start loads player data, subscribes the server event
 * handler and registers three commands, and server stop saves player data. The static channel and
 * proxy are public, so other classes reach them through this class.
 */
package com.valrotra.irisutils;

import com.valrotra.irisutils.commands.CommandCreateGroup;
import com.valrotra.irisutils.commands.CommandMoveOffline;
import com.valrotra.irisutils.commands.CommandRemoveItemOffline;
import com.valrotra.irisutils.config.ConfigHandler;
import com.valrotra.irisutils.data.PermissionManager;
import com.valrotra.irisutils.data.PlayerDataManager;
import com.valrotra.irisutils.handlers.ChatHandler;
import com.valrotra.irisutils.network.PacketInventoryData;
import com.valrotra.irisutils.network.PacketLastSeenData;
import com.valrotra.irisutils.network.PacketLeaderboardData;
import com.valrotra.irisutils.network.PacketPermissionAction;
import com.valrotra.irisutils.network.PacketPermissionData;
import com.valrotra.irisutils.network.PacketPlayerList;
import com.valrotra.irisutils.network.PacketPlayerStats;
import com.valrotra.irisutils.network.PacketRequestInventory;
import com.valrotra.irisutils.network.PacketServerInfo;
import com.valrotra.irisutils.network.PacketUtilityCommand;
import com.valrotra.irisutils.proxy.IProxy;
import com.valrotra.irisutils.server.ServerEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = "irisutils", name = "IrisUtils", version = "1.0.0")
public class IrisUtils {

    /**
     * Public and static so any class of the mod can log under the mod's name.
     */
    public static final Logger LOGGER = LogManager.getLogger("IrisUtils");

    /**
     * Assigned in preInit and null until then, so any send through it before pre-initialization
     * would throw a NullPointerException.
     */
    public static SimpleNetworkWrapper network;

    /**
     * Forge injects an instance of the named client or server class, according to the physical
     * side, before the lifecycle handlers below run. That is why preInit and init can call it
     * without a null check.
     */
    @SidedProxy(clientSide = "com.valrotra.irisutils.proxy.ClientProxy", serverSide = "com.valrotra.irisutils.proxy.ServerProxy")
    public static IProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("Hello From {}!", Tags.MOD_NAME);

        ConfigHandler.init(event);

        // Each discriminator must be unique within this channel and the same on client and server,
        // because the id byte selects the message class on receipt. Registration order does not
        // matter, since every id is given explicitly. Side.SERVER means the handler runs on the
        // server for messages a client sends, and Side.CLIENT the reverse.
        network = NetworkRegistry.INSTANCE.newSimpleChannel("irisutils");
        network.registerMessage(PacketUtilityCommand.Handler.class, PacketUtilityCommand.class, 0, Side.SERVER);
        network.registerMessage(PacketLeaderboardData.Handler.class, PacketLeaderboardData.class, 3, Side.CLIENT);
        network.registerMessage(PacketLastSeenData.Handler.class, PacketLastSeenData.class, 11, Side.CLIENT);
        network.registerMessage(PacketServerInfo.Handler.class, PacketServerInfo.class, 4, Side.CLIENT);
        network.registerMessage(PacketPlayerStats.Handler.class, PacketPlayerStats.class, 5, Side.CLIENT);
        network.registerMessage(PacketPlayerList.Handler.class, PacketPlayerList.class, 6, Side.CLIENT);

        network.registerMessage(PacketInventoryData.Handler.class, PacketInventoryData.class, 7, Side.CLIENT);
        network.registerMessage(PacketRequestInventory.Handler.class, PacketRequestInventory.class, 8, Side.SERVER);

        // Permission System Packets
        network.registerMessage(PacketPermissionData.Handler.class, PacketPermissionData.class, 9, Side.CLIENT);
        network.registerMessage(PacketPermissionAction.Handler.class, PacketPermissionAction.class, 10, Side.SERVER);

        // Runs after all packets are registered, so anything the proxy does during its own
        // pre-initialization already finds network set.
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {

        proxy.init(event);
        // Subscribed once per game launch, whereas the ServerEventHandler below is subscribed each
        // time a server starts.
        MinecraftForge.EVENT_BUS.register(new ChatHandler());

        PermissionManager.init();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Initialized before the event handler and commands are registered, so the data manager is
        // ready before anything registered below can run.
        PlayerDataManager.init();
        MinecraftForge.EVENT_BUS.register(new ServerEventHandler());
        event.registerServerCommand(new CommandRemoveItemOffline());
        event.registerServerCommand(new CommandMoveOffline());
        event.registerServerCommand(new CommandCreateGroup());
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        // Player data is written back once, as the server shuts down.
        PlayerDataManager.save();
    }
}
