/*
 * Lets a client ask the server to run one command from a fixed set, sent as the CommandType
 * ordinal. On the server the handler takes the sending player and queues handleCommand through
 * that player's world. handleCommand first checks the player's permission at level 2, then either
 * changes player or world state or builds a reply packet that goes back to the same player through
 * IrisUtils.network. Because only the ordinal is sent, client and server must agree on the order
 * of CommandType.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.data.PlayerDataManager;

import io.netty.buffer.ByteBuf;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemBlock;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatCrafting;
import net.minecraft.stats.StatList;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUtilityCommand implements IMessage {
    private CommandType type;
    
    public PacketUtilityCommand() {}
    
    public PacketUtilityCommand(CommandType type) {
        this.type = type;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // The int is used as an index into values(), so a number outside the constants' range
        // throws ArrayIndexOutOfBoundsException.
        this.type = CommandType.values()[buf.readInt()];
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        // The type must be set before sending, because the no-arg constructor leaves it null.
        buf.writeInt(type.ordinal());
    }
    
    public static class Handler implements IMessageHandler<PacketUtilityCommand, IMessage> {
        @Override
        public IMessage onMessage(PacketUtilityCommand message, MessageContext ctx) {
            // getServerHandler is only meaningful for a packet received on the server, which is
            // where this handler expects to run.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The command runs in a task queued on the player's world, not directly in onMessage.
            player.func_71121_q().func_152344_a(() -> {
                handleCommand(message.type, player);
            });
            return null;
        }
        
        private void handleCommand(CommandType type, EntityPlayerMP player) {
        	// Every command needs the level-2 check with an empty command name. A player who fails
        	// it gets no effect and no message.
        	if (!player.func_70003_b(2, "")) {
                return;
            }
        	
            switch (type) {
                case GAMEMODE:
                	GameType currentMode = player.field_71134_c.func_73081_b();
                	// This is a toggle: only CREATIVE goes to SURVIVAL, and any other mode, such
                	// as adventure or spectator, goes to CREATIVE.
                	GameType newMode = (currentMode == GameType.CREATIVE) ? GameType.SURVIVAL : GameType.CREATIVE;
                	player.func_71033_a(newMode);
                	break;
                
                case WEATHER:
                	boolean isRaining = player.field_70170_p.func_72896_J();
                	// Flips rain to the opposite of its current state. The next line also clears
                	// thunder, whichever way rain went.
                	player.field_70170_p.func_72912_H().func_76084_b(!isRaining);
                	player.field_70170_p.func_72912_H().func_76069_a(false);
                	break;
                
                case DAY:
                    // Sets the world's absolute time value to 1000 rather than adding to the
                    // current time.
                    player.field_70170_p.func_72877_b(1000L);
                    break;
                    
                case NIGHT:
                    // Same as DAY, but the absolute time is set to 13000.
                    player.field_70170_p.func_72877_b(13000L);
                    break;
                    
                case LEADERBOARD:
                	List<PlayerDataManager.PlayerData> leaderboard = PlayerDataManager.getSortedLeaderboard();
                	IrisUtils.network.sendTo(new PacketLeaderboardData(leaderboard), player);
                	break;
                    
                case LASTSEEN:
                	sendLastSeenData(player);
                	break;
                    
                case SERVERINFO:
                	sendServerInfo(player);
                	break;
                    
                case STOP:
                	// Stopping needs level 4 on top of the level-2 check at the top of the method.
                	if (player.func_70003_b(4, "stop")) {
                		player.func_145747_a(new TextComponentString("\u00A7c[TERMINAL] Server stopping..."));
                		player.func_184102_h().func_71263_m();
                	}
                	break;
                    
                case RESTART:
                	// RESTART passes the same level-4 check and makes the same shutdown call as
                	// STOP. Only the chat message differs.
                	if (player.func_70003_b(4, "stop")) {
                		player.func_145747_a(new TextComponentString("\u00A7c[TERMINAL] Server restarting..."));
                    	player.func_184102_h().func_71263_m();
                    }
                	break;
                    
                case PLAYERSTATS:
                	sendPlayerStats(player);
                	break;
                    
                case VIEWINVENTORY:
                    // VIEWINVENTORY replies with the names of the online players.
                    sendPlayerList(player);
                    break;
                default:
                	break;
            }
        }
        
        private void sendLastSeenData(EntityPlayerMP player) {
            List<PacketLastSeenData.LastSeenEntry> entries = new ArrayList<>();
            
            // Covers every player PlayerDataManager has stored, not just those online. A player
            // counts as online when the server's player list finds their UUID.
            for (Map.Entry<UUID, PlayerDataManager.PlayerData> entry : PlayerDataManager.getAllPlayers().entrySet()) {
                PlayerDataManager.PlayerData data = entry.getValue();
                boolean online = player.func_184102_h().func_184103_al().func_177451_a(entry.getKey()) != null;
                entries.add(new PacketLastSeenData.LastSeenEntry(data.name, online, data.lastSeen));
            }
            
            // Sorts by lastSeen, newest first; for example, entries with 500 and 300 come out in
            // the order 500, 300.
            entries.sort((a, b) -> Long.compare(b.lastSeen, a.lastSeen));
            
            IrisUtils.network.sendTo(new PacketLastSeenData(entries), player);
        }
        
        private void sendServerInfo(EntityPlayerMP player) {
            MinecraftServer server = player.func_184102_h();
            
            // 20 is kept when there are no positive tick samples.
            double tps = 20.0;
            long[] tickTimes = server.field_71311_j;
            if (tickTimes != null && tickTimes.length > 0) {
                long sum = 0;
                int count = 0;
                for (long time : tickTimes) {
                    // Zero or negative entries, such as slots not yet filled, are skipped so they
                    // don't pull the average down.
                    if (time > 0) {
                        sum += time;
                        count++;
                    }
                }
                if (count > 0) {
                    // sum / count is integer division on nanoseconds before the conversion to
                    // milliseconds. For example, samples of 40, 50 and 60 ms give 50,000,000 ns,
                    // then 50 ms, then 1000/50 = 20 TPS. A 100 ms average gives 10. A 25 ms
                    // average would give 40, which is capped at 20. Every counted sample is
                    // positive, so the average is at least 1 ns and the division never hits zero.
                    double avgTickTime = sum / count / 1_000_000.0;
                    tps = Math.min(20.0, 1000.0 / avgTickTime);
                }
            }
            
            // Uptime is measured in milliseconds from when the JVM started.
            long uptime = System.currentTimeMillis() - ManagementFactory.getRuntimeMXBean().getStartTime();
            int onlinePlayers = server.func_184103_al().func_181057_v().size();
            int maxPlayers = server.func_71275_y();
            
            int loadedChunks = 0;
            int entities = 0;
            
            // Chunks and entities are summed over every world the server holds. Null entries are
            // skipped.
            for (WorldServer world : server.field_71305_c) {
                if (world != null) {
                    loadedChunks += world.func_72863_F().func_73152_e();
                    entities += world.field_72996_f.size();
                }
            }
            
            PacketServerInfo.ServerStats stats = new PacketServerInfo.ServerStats(tps, uptime, onlinePlayers, maxPlayers, loadedChunks, entities);
            IrisUtils.network.sendTo(new PacketServerInfo(stats), player);
        }
        
        private void sendPlayerStats(EntityPlayerMP player) {
            StatisticsManager stats = player.func_147099_x();
            PacketPlayerStats.PlayerStats playerStats = new PacketPlayerStats.PlayerStats();
            
            playerStats.playerName = player.func_70005_c_();
            playerStats.mobKills = stats.func_77444_a(StatList.field_188070_B);
            playerStats.playerKills = stats.func_77444_a(StatList.field_75932_A);
            playerStats.deaths = stats.func_77444_a(StatList.field_188069_A);
            playerStats.damageDealt = stats.func_77444_a(StatList.field_188111_y);
            playerStats.damageTaken = stats.func_77444_a(StatList.field_188112_z);
            playerStats.distanceWalked = stats.func_77444_a(StatList.field_188100_j);
            playerStats.distanceSprinted = stats.func_77444_a(StatList.field_188102_l);
            playerStats.jumps = stats.func_77444_a(StatList.field_75953_u);
            
            // These two totals are filled by the loop below and copied into playerStats
            // afterwards.
            int blocksBroken = 0, blocksPlaced = 0;
            
            // Only crafting-type stats are summed into the two block totals, chosen by id prefix.
            // Uses of items that place no block are left out of the placed total. Other stat types
            // are ignored.
            for (StatBase stat : StatList.field_75940_b) {
                if (stat instanceof StatCrafting) {
                    StatCrafting craftStat = (StatCrafting) stat;
                    if (craftStat.field_75975_e.startsWith("stat.mineBlock.")) {
                        blocksBroken += stats.func_77444_a(stat);
                    } else if (craftStat.field_75975_e.startsWith("stat.useItem.") && craftStat.func_150959_a() instanceof ItemBlock) {
                        blocksPlaced += stats.func_77444_a(stat);
                    }
                }
            }
            
            playerStats.blocksBroken = blocksBroken;
            playerStats.blocksPlaced = blocksPlaced;
            
            IrisUtils.network.sendTo(new PacketPlayerStats(playerStats), player);
        }
        
        private void sendPlayerList(EntityPlayerMP player) {
            List<String> players = new ArrayList<>();
            
            // Only players online right now are listed, in the order the server's player list
            // returns them.
            for (EntityPlayerMP p : player.func_184102_h().func_184103_al().func_181057_v()) {
                players.add(p.func_70005_c_());
            }
            
            IrisUtils.network.sendTo(new PacketPlayerList(players), player);
        }
    }
}
