/*
 * Sends the full list of permission groups, each with id, name, prefix, color and level, to the
 * client; PacketPermissionAction builds it in reply to REQUEST_DATA. On the client, Handler passes
 * the decoded list to PermissionsUI.updateGroups within a func_152344_a task.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.client.PermissionsUI;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketPermissionData implements IMessage {
    
    public static class GroupData {
        public String id;
        public String name;
        public String prefix;
        public String color;
        public int permissionLevel;
        
        public GroupData(String id, String name, String prefix, String color, int permissionLevel) {
            this.id = id;
            this.name = name;
            this.prefix = prefix;
            this.color = color;
            this.permissionLevel = permissionLevel;
        }
    }
    
    private List<GroupData> groups;
    
    public PacketPermissionData() {
        this.groups = new ArrayList<>();
    }
    
    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public PacketPermissionData(List<GroupData> groups) {
        this.groups = groups;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // Each group is four length-prefixed strings and an int. A count of zero yields an empty
        // list.
        int count = buf.readInt();
        groups = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Java evaluates constructor arguments left to right, so the four reads land in id,
            // name, prefix and color in that order, matching toBytes.
            groups.add(new GroupData(
                ByteBufUtils.readUTF8String(buf),
                ByteBufUtils.readUTF8String(buf),
                ByteBufUtils.readUTF8String(buf),
                ByteBufUtils.readUTF8String(buf),
                buf.readInt()
            ));
        }
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(groups.size());
        for (GroupData group : groups) {
            // The write order must match the argument order of the GroupData constructor call in
            // fromBytes.
            ByteBufUtils.writeUTF8String(buf, group.id);
            ByteBufUtils.writeUTF8String(buf, group.name);
            ByteBufUtils.writeUTF8String(buf, group.prefix);
            ByteBufUtils.writeUTF8String(buf, group.color);
            buf.writeInt(group.permissionLevel);
        }
    }
    
    public static class Handler implements IMessageHandler<PacketPermissionData, IMessage> {
        @Override
        public IMessage onMessage(PacketPermissionData message, MessageContext ctx) {
            // Only the client side updates the UI; returning null sends no reply.
            if (ctx.side == Side.CLIENT) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    PermissionsUI.updateGroups(message.groups);
                });
            }
            return null;
        }
    }
}
