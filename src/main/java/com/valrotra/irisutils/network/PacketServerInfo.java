/*
 * Carries a snapshot of server statistics to the client and passes it to ServerInfoUI. The six
 * values travel in a fixed order (one double, one long, then four ints), so fromBytes and toBytes
 * must change together. The handler acts only when the packet arrives on the client, and it queues
 * the UI update through the client Minecraft instance rather than calling it from inside
 * onMessage.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.client.ServerInfoUI;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketServerInfo implements IMessage {
    private ServerStats stats;
    
    public PacketServerInfo() {
        this.stats = new ServerStats();
    }
    
    public PacketServerInfo(ServerStats stats) {
        this.stats = stats;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // A fresh ServerStats is built here, so values from an earlier read never leak into this
        // one.
        this.stats = new ServerStats();
        // Reads must follow the exact order and widths written in toBytes, or every later field is
        // misread.
        this.stats.tps = buf.readDouble();
        this.stats.uptime = buf.readLong();
        this.stats.onlinePlayers = buf.readInt();
        this.stats.maxPlayers = buf.readInt();
        this.stats.loadedChunks = buf.readInt();
        this.stats.entities = buf.readInt();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeDouble(stats.tps);
        buf.writeLong(stats.uptime);
        buf.writeInt(stats.onlinePlayers);
        buf.writeInt(stats.maxPlayers);
        buf.writeInt(stats.loadedChunks);
        buf.writeInt(stats.entities);
    }
    
    public static class Handler implements IMessageHandler<PacketServerInfo, IMessage> {
        @Override
        public IMessage onMessage(PacketServerInfo message, MessageContext ctx) {
            // A copy that arrives on the server side is ignored and gets no reply.
            if (ctx.side == Side.CLIENT) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    ServerInfoUI.updateStats(message.stats);
                });
            }
            // Returning null means no reply packet is sent.
            return null;
        }
    }
    
    public static class ServerStats {
        public double tps;
        public long uptime;
        public int onlinePlayers;
        public int maxPlayers;
        public int loadedChunks;
        public int entities;
        
        public ServerStats() {
            // These defaults, 20 TPS and 20 max players, are what the no-arg constructor shows
            // before any bytes are read.
            this.tps = 20.0;
            this.uptime = 0;
            this.onlinePlayers = 0;
            this.maxPlayers = 20;
            this.loadedChunks = 0;
            this.entities = 0;
        }
        
        public ServerStats(double tps, long uptime, int onlinePlayers, int maxPlayers, int loadedChunks, int entities) {
            this.tps = tps;
            this.uptime = uptime;
            this.onlinePlayers = onlinePlayers;
            this.maxPlayers = maxPlayers;
            this.loadedChunks = loadedChunks;
            this.entities = entities;
        }
    }
}
