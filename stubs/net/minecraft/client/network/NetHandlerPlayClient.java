// Stand-in for Minecraft's NetHandlerPlayClient: the client's connection, joined to the server's end, with the tab list.
package net.minecraft.client.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.NetHandlerPlayServer;

public class NetHandlerPlayClient {
    public final NetHandlerPlayServer serverHandler;
    public final Map<UUID, NetworkPlayerInfo> playerInfoMap = new LinkedHashMap<>();

    public NetHandlerPlayClient(NetHandlerPlayServer serverHandler) {
        this.serverHandler = serverHandler;
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        return playerInfoMap.values();
    }
}
