/*
 * Sends a list of players, each with an online flag and a last-seen value, to the client, where
 * Handler passes the list to LastSeenUI.updateData inside a func_152344_a task. Unlike the other
 * packets here, names are encoded by hand: an int byte length, then the raw UTF-8 bytes, then a
 * boolean and a long.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.client.LastSeenUI;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketLastSeenData implements IMessage {
    public static class LastSeenEntry {
        public String name;
        public boolean online;
        public long lastSeen;
        
        public LastSeenEntry(String name, boolean online, long lastSeen) {
            this.name = name;
            this.online = online;
            this.lastSeen = lastSeen;
        }
    }
    
    private List<LastSeenEntry> entries;
    
    public PacketLastSeenData() {
        this.entries = new ArrayList<>();
    }
    
    /**
     * Stores the given list by reference; toBytes reads it only at send time.
     */
    public PacketLastSeenData(List<LastSeenEntry> entries) {
        this.entries = entries;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // For each entry, a name like "Ann" takes an int 3, three name bytes, one boolean byte and
        // eight bytes of lastSeen, which is 16 bytes. The whole packet adds a leading 4-byte
        // count.
        int count = buf.readInt();
        entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The length counts UTF-8 bytes, not characters, which matches getBytes in toBytes, so
            // a multi-byte character adds more than one to it.
            int nameLength = buf.readInt();
            byte[] nameBytes = new byte[nameLength];
            buf.readBytes(nameBytes);
            String name = new String(nameBytes, StandardCharsets.UTF_8);
            boolean online = buf.readBoolean();
            long lastSeen = buf.readLong();
            
            entries.add(new LastSeenEntry(name, online, lastSeen));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entries.size());
        for (LastSeenEntry entry : entries) {
            // The length is taken after encoding, so it equals the number of bytes readBytes must
            // consume on the other side.
            byte[] nameBytes = entry.name.getBytes(StandardCharsets.UTF_8);
            buf.writeInt(nameBytes.length);
            buf.writeBytes(nameBytes);
            buf.writeBoolean(entry.online);
            buf.writeLong(entry.lastSeen);
        }
    }

    public static class Handler implements IMessageHandler<PacketLastSeenData, IMessage> {
        @Override
        public IMessage onMessage(PacketLastSeenData message, MessageContext ctx) {
            // Only the client side updates the UI, and the handler returns null so no reply is
            // sent.
            if (ctx.side == Side.CLIENT) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    LastSeenUI.updateData(message.entries);
                });
            }
            return null;
        }
    }
}
