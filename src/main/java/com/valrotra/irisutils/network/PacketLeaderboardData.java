/*
 * Turns PlayerDataManager.PlayerData records into leaderboard rows of name, the value of
 * getTotalPlaytimeWithSession, and the isOnline flag, then serializes them as a count followed by
 * the rows. On receipt, Handler hands the rows to LeaderboardUI.updateData inside a func_152344_a
 * task. Rows keep the order of the source list, since nothing here sorts them.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.client.LeaderboardUI;
import com.valrotra.irisutils.data.PlayerDataManager;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketLeaderboardData implements IMessage {

    public static class LeaderboardEntry {
        public String name;
        public long playtime;
        public boolean online;
        
        public LeaderboardEntry(String name, long playtime, boolean online) {
            this.name = name;
            this.playtime = playtime;
            this.online = online;
        }
        
        /**
         * Treats playtime as milliseconds: it divides by 1000 to get seconds, then takes whole
         * hours and leftover minutes and drops the seconds. For example, 3,900,000 becomes 3900 s,
         * which is 1 hour and 300 s, or 5 minutes, giving "1H 05M".
         */
        public String getFormattedPlaytime() {
            long time = playtime / 1000;
            long hours = time / 3600;
            long minutes = (time % 3600) / 60;
            return String.format("%dH %02dM", hours, minutes);
        }
    }

    /**
     * Both constructors create this list, and fromBytes appends to it.
     */
    public List<LeaderboardEntry> entries;

    public PacketLeaderboardData() {
        entries = new ArrayList<>();
    }

    /**
     * Copies each record into a new entry in list order and does not keep the source list.
     */
    public PacketLeaderboardData(List<PlayerDataManager.PlayerData> data) {
        entries = new ArrayList<>();
        for (PlayerDataManager.PlayerData pd : data) {
            entries.add(new LeaderboardEntry(pd.name, pd.getTotalPlaytimeWithSession(), pd.isOnline()));
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Adds rows to the list the no-arg constructor created rather than replacing it, so the
        // list must be empty beforehand to hold only the decoded rows.
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            String name = ByteBufUtils.readUTF8String(buf);
            long playtime = buf.readLong();
            boolean online = buf.readBoolean();
            entries.add(new LeaderboardEntry(name, playtime, online));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entries.size());
        for (LeaderboardEntry entry : entries) {
            ByteBufUtils.writeUTF8String(buf, entry.name);
            buf.writeLong(entry.playtime);
            buf.writeBoolean(entry.online);
        }
    }

    public static class Handler implements IMessageHandler<PacketLeaderboardData, IMessage> {
        @Override
        public IMessage onMessage(PacketLeaderboardData message, MessageContext ctx) {
            // There is no side check here, so the UI update is scheduled on whichever side
            // receives the packet.
            Minecraft.func_71410_x().func_152344_a(() -> {
                LeaderboardUI.updateData(message.entries);
            });
            return null;
        }
    }
}
