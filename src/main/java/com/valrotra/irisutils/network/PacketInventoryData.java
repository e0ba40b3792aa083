/*
 * Carries one player's inventory, already reduced to display strings, to the client and opens a
 * viewer screen when it arrives. InventoryData holds the player name, five equipment strings and a
 * list of item strings. toBytes writes them in a fixed order, and fromBytes must read them back in
 * exactly that order, with the item list preceded by an int count. On the client, Handler passes
 * the decoded data to InventoryViewerUI and then opens the GUI from createInventoryGUI, all inside
 * a task given to func_152344_a.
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

public class PacketInventoryData implements IMessage {
    /**
     * A mutable holder with public fields; the no-arg constructor sets every string to "" and the
     * list to an empty ArrayList, so a freshly built instance serializes without nulls.
     */
    public static class InventoryData {
        public String playerName;
        public String helmet;
        public String chestplate;
        public String leggings;
        public String boots;
        public String offhand;
        public List<String> items;
        
        public InventoryData() {
            this.playerName = "";
            this.helmet = "";
            this.chestplate = "";
            this.leggings = "";
            this.boots = "";
            this.offhand = "";
            this.items = new ArrayList<>();
        }
    }
    
    private InventoryData data;
    
    public PacketInventoryData() {
        this.data = new InventoryData();
    }
    
    /**
     * Keeps the caller's object itself, not a copy, so changes made to it before toBytes runs end
     * up in the packet.
     */
    public PacketInventoryData(InventoryData data) {
        this.data = data;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // A fresh InventoryData is built so nothing from an earlier instance survives. The six
        // strings are read in the same order toBytes writes them.
        this.data = new InventoryData();
        data.playerName = ByteBufUtils.readUTF8String(buf);
        data.helmet = ByteBufUtils.readUTF8String(buf);
        data.chestplate = ByteBufUtils.readUTF8String(buf);
        data.leggings = ByteBufUtils.readUTF8String(buf);
        data.boots = ByteBufUtils.readUTF8String(buf);
        data.offhand = ByteBufUtils.readUTF8String(buf);
        
        // The item list is an int count followed by that many strings, so three items means the
        // int 3 and then three strings. A count of zero leaves the list empty.
        int itemCount = buf.readInt();
        data.items = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            data.items.add(ByteBufUtils.readUTF8String(buf));
        }
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, data.playerName);
        ByteBufUtils.writeUTF8String(buf, data.helmet);
        ByteBufUtils.writeUTF8String(buf, data.chestplate);
        ByteBufUtils.writeUTF8String(buf, data.leggings);
        ByteBufUtils.writeUTF8String(buf, data.boots);
        ByteBufUtils.writeUTF8String(buf, data.offhand);
        
        // The count goes before the strings so fromBytes knows how many strings to read.
        buf.writeInt(data.items.size());
        for (String item : data.items) {
            ByteBufUtils.writeUTF8String(buf, item);
        }
    }
    
    public static class Handler implements IMessageHandler<PacketInventoryData, IMessage> {
        @Override
        public IMessage onMessage(PacketInventoryData message, MessageContext ctx) {
            // Acts only on the client side and ignores the message elsewhere. Returning null means
            // no reply packet is sent.
            if (ctx.side == Side.CLIENT) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    // The data is handed over first, and only then is the screen built and opened.
                    InventoryViewerUI.updateInventory(message.data);
                    ClientGUI.open(InventoryViewerUI.createInventoryGUI());
                });
            }
            return null;
        }
    }
}
