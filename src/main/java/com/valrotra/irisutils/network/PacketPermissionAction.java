/*
 * Carries a permission-group command from client to server and applies it there. The packet holds
 * an ActionType plus only the fields that action needs: group fields for create and edit, a player
 * UUID string for assign and remove, and just the group id for the rest. On the server, Handler
 * works inside a task given to func_152344_a, stops unless func_70003_b(3, "") is true, and then
 * calls the matching PermissionManager method. REQUEST_DATA instead replies to the sender with a
 * PacketPermissionData built from every group.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.data.PermissionManager;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketPermissionAction implements IMessage {
    
    /**
     * Sent as its ordinal, so reordering or inserting constants changes what existing numbers
     * mean, and both sides must share the same order.
     */
    public enum ActionType {
        CREATE_GROUP, EDIT_GROUP, DELETE_GROUP, ASSIGN_PLAYER, REQUEST_DATA, REMOVE_PLAYER
    }
    
    private ActionType action;
    private String groupId;
    private String groupName;
    private String prefix;
    private String color;
    private int permLevel;
    private String playerUUID;
    
    /**
     * Used when the packet is created for decoding; fromBytes fills the fields.
     */
    public PacketPermissionAction() {}
    
    /**
     * For CREATE_GROUP and EDIT_GROUP; playerUUID stays null.
     */
    public PacketPermissionAction(ActionType action, String groupId, String groupName, 
                                  String prefix, String color, int permLevel) {
        this.action = action;
        this.groupId = groupId;
        this.groupName = groupName;
        this.prefix = prefix;
        this.color = color;
        this.permLevel = permLevel;
    }
    
    /**
     * Group fields stay null and permLevel stays 0. That does no harm, because toBytes writes them
     * only for create and edit.
     */
    public PacketPermissionAction(ActionType action, String playerUUID, String groupId) {
        this.action = action;
        this.playerUUID = playerUUID;
        this.groupId = groupId;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // With six constants, an ordinal outside 0 to 5 throws ArrayIndexOutOfBoundsException. The
        // group id is always read next. Create and edit then read a name, prefix, color and an
        // int, assign and remove read the UUID string, and delete and request read nothing more.
        this.action = ActionType.values()[buf.readInt()];
        this.groupId = ByteBufUtils.readUTF8String(buf);
        if (action == ActionType.CREATE_GROUP || action == ActionType.EDIT_GROUP) {
            this.groupName = ByteBufUtils.readUTF8String(buf);
            this.prefix = ByteBufUtils.readUTF8String(buf);
            this.color = ByteBufUtils.readUTF8String(buf);
            this.permLevel = buf.readInt();
        } else if (action == ActionType.ASSIGN_PLAYER || action == ActionType.REMOVE_PLAYER) {
            this.playerUUID = ByteBufUtils.readUTF8String(buf);
        }
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(action.ordinal());
        // A null group id is written as "", so the receiver gets an empty string rather than null.
        ByteBufUtils.writeUTF8String(buf, groupId != null ? groupId : "");
        // These branches must mirror those in fromBytes exactly, or the reader falls out of step
        // with the bytes.
        if (action == ActionType.CREATE_GROUP || action == ActionType.EDIT_GROUP) {
            ByteBufUtils.writeUTF8String(buf, groupName);
            ByteBufUtils.writeUTF8String(buf, prefix);
            ByteBufUtils.writeUTF8String(buf, color);
            buf.writeInt(permLevel);
        } else if (action == ActionType.ASSIGN_PLAYER || action == ActionType.REMOVE_PLAYER) {
            ByteBufUtils.writeUTF8String(buf, playerUUID);
        }
    }
    
    public static class Handler implements IMessageHandler<PacketPermissionAction, IMessage> {
        @Override
        public IMessage onMessage(PacketPermissionAction message, MessageContext ctx) {
            // The sender is taken from the server handler, so this handler only works for packets
            // received on the server.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // The check runs inside the task before every action, REQUEST_DATA included. When
                // it fails, nothing changes and nothing is sent back.
                if (!player.func_70003_b(3, "")) {
                    return;
                }
                
                switch (message.action) {
                    case CREATE_GROUP:
                        PermissionManager.createGroup(message.groupId, message.groupName, 
                                                    message.prefix, message.color, message.permLevel);
                        break;
                    // Edit makes the same createGroup call with the same arguments as create.
                    case EDIT_GROUP:
                        PermissionManager.createGroup(message.groupId, message.groupName, 
                                                    message.prefix, message.color, message.permLevel);
                        break;
                    case DELETE_GROUP:
                        PermissionManager.deleteGroup(message.groupId);
                        break;
                    case ASSIGN_PLAYER:
                        // UUID.fromString throws IllegalArgumentException when the string is not a
                        // well-formed UUID, and the task then stops before PermissionManager is
                        // called.
                        UUID uuid = UUID.fromString(message.playerUUID);
                        PermissionManager.addPlayerToGroup(uuid, message.groupId);
                        break;
                    case REMOVE_PLAYER:
                        UUID uuidRemove = UUID.fromString(message.playerUUID);
                        PermissionManager.removePlayerFromGroup(uuidRemove, message.groupId);
                        break;
                    case REQUEST_DATA:
                        sendGroupData(player);
                        break;
                }
            });
            return null;
        }
        
        /**
         * Copies each PermissionManager.Group into a GroupData in the map's iteration order and
         * sends the list only to the player who asked.
         */
        private void sendGroupData(EntityPlayerMP player) {
            List<PacketPermissionData.GroupData> groups = new ArrayList<>();
            for (Map.Entry<String, PermissionManager.Group> entry : PermissionManager.getAllGroups().entrySet()) {
                PermissionManager.Group g = entry.getValue();
                groups.add(new PacketPermissionData.GroupData(
                    g.id, g.name, g.prefix, g.color, g.permissionLevel
                ));
            }
            
            IrisUtils.network.sendTo(new PacketPermissionData(groups), player);
        }
    }
}
