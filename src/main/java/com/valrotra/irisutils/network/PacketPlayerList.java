/*
 * Sends a list of player names to the client, which stores them in InventoryViewerUI and opens the
 * player-list screen, both inside a func_152344_a task. On the wire it is an int count followed by
 * that many strings.
 */
package com.valrotra.irisutils.network;

import com.cleanroommc.modularui.factory.ClientGUI;
import com.valrotra.irisutils.client.InventoryViewerUI;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketPlayerList implements IMessage {
    private List<String> players;
    
    public PacketPlayerList() {
        this.players = new ArrayList<>();
    }
    
    /**
     * Stores the given list by reference.
     */
    public PacketPlayerList(List<String> players) {
        this.players = players;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // A count of zero gives an empty list, and the handler still opens the screen.
        int count = buf.readInt();
        players = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            players.add(ByteBufUtils.readUTF8String(buf));
        }
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(players.size());
        for (String player : players) {
            ByteBufUtils.writeUTF8String(buf, player);
        }
    }
    
    public static class Handler implements IMessageHandler<PacketPlayerList, IMessage> {
        @Override
        public IMessage onMessage(PacketPlayerList message, MessageContext ctx) {
            // Acts only on the client side. The names are stored before createPlayerListGUI builds
            // the screen.
            if (ctx.side == Side.CLIENT) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    InventoryViewerUI.updatePlayerList(message.players);
                    ClientGUI.open(InventoryViewerUI.createPlayerListGUI());
                });
            }
            return null;
        }
    }
}
