/*
 * Carries one player's statistics, a name and ten int counters, to the client, where Handler
 * passes them to PlayerStatsUI.updateStats inside a func_152344_a task. toBytes and fromBytes use
 * the same fixed field order with no count or tags, so a new field must be added at the same
 * position on both sides.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.client.PlayerStatsUI;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketPlayerStats implements IMessage {
    /**
     * Every counter is an int, so the encoded body is the name string followed by 10 × 4 = 40
     * bytes.
     */
    public static class PlayerStats {
        public String playerName;
        public int mobKills;
        public int playerKills;
        public int deaths;
        public int damageDealt;
        public int damageTaken;
        public int distanceWalked;
        public int distanceSprinted;
        public int jumps;
        public int blocksBroken;
        public int blocksPlaced;
        
        /**
         * Starts with an empty name and every counter at zero.
         */
        public PlayerStats() {
            this.playerName = "";
            this.mobKills = 0;
            this.playerKills = 0;
            this.deaths = 0;
            this.damageDealt = 0;
            this.damageTaken = 0;
            this.distanceWalked = 0;
            this.distanceSprinted = 0;
            this.jumps = 0;
            this.blocksBroken = 0;
            this.blocksPlaced = 0;
        }
    }
    
    private PlayerStats stats;
    
    public PacketPlayerStats() {
        this.stats = new PlayerStats();
    }
    
    public PacketPlayerStats(PlayerStats stats) {
        this.stats = stats;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // A fresh PlayerStats replaces the old one, and the reads follow the order in which the
        // fields are declared.
        this.stats = new PlayerStats();
        stats.playerName = ByteBufUtils.readUTF8String(buf);
        stats.mobKills = buf.readInt();
        stats.playerKills = buf.readInt();
        stats.deaths = buf.readInt();
        stats.damageDealt = buf.readInt();
        stats.damageTaken = buf.readInt();
        stats.distanceWalked = buf.readInt();
        stats.distanceSprinted = buf.readInt();
        stats.jumps = buf.readInt();
        stats.blocksBroken = buf.readInt();
        stats.blocksPlaced = buf.readInt();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        // Each write matches a read in fromBytes. Because every counter is an int, swapping two
        // lines would silently exchange those stats instead of failing.
        ByteBufUtils.writeUTF8String(buf, stats.playerName);
        buf.writeInt(stats.mobKills);
        buf.writeInt(stats.playerKills);
        buf.writeInt(stats.deaths);
        buf.writeInt(stats.damageDealt);
        buf.writeInt(stats.damageTaken);
        buf.writeInt(stats.distanceWalked);
        buf.writeInt(stats.distanceSprinted);
        buf.writeInt(stats.jumps);
        buf.writeInt(stats.blocksBroken);
        buf.writeInt(stats.blocksPlaced);
    }
    
    public static class Handler implements IMessageHandler<PacketPlayerStats, IMessage> {
        @Override
        public IMessage onMessage(PacketPlayerStats message, MessageContext ctx) {
            // Only the client side updates the UI; returning null sends no reply.
            if (ctx.side == Side.CLIENT) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    PlayerStatsUI.updateStats(message.stats);
                });
            }
            return null;
        }
    }
}
