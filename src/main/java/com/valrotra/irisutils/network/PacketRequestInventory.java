/*
 * Goes from client to server with a player name; the server finds that player, turns their
 * equipment and inventory into display strings, and answers the sender with a PacketInventoryData.
 * Handler does its work in a task given to func_152344_a. It returns early, sending nothing back,
 * when func_70003_b(2, "") is false or no player matches the name.
 */
package com.valrotra.irisutils.network;

import com.valrotra.irisutils.IrisUtils;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketRequestInventory implements IMessage {
    /**
     * The name of the player whose inventory is requested, sent as a single string.
     */
    private String targetPlayer;
    
    public PacketRequestInventory() {}
    
    public PacketRequestInventory(String targetPlayer) {
        this.targetPlayer = targetPlayer;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        targetPlayer = ByteBufUtils.readUTF8String(buf);
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, targetPlayer);
    }
    
    public static class Handler implements IMessageHandler<PacketRequestInventory, IMessage> {
        @Override
        public IMessage onMessage(PacketRequestInventory message, MessageContext ctx) {
            EntityPlayerMP requester = ctx.getServerHandler().field_147369_b;
            requester.func_71121_q().func_152344_a(() -> {
                // Uses level 2 here, lower than the 3 required by PacketPermissionAction.
                if (!requester.func_70003_b(2, "")) return;
                
                // Looks the player up by exact name through func_152612_a.
                EntityPlayerMP target = requester.func_184102_h().func_184103_al()
                    .func_152612_a(message.targetPlayer);
                // An unknown name gives null, and the requester then gets no reply.
                if (target == null) return;
                
                PacketInventoryData.InventoryData data = new PacketInventoryData.InventoryData();
                // Every InventoryData field starts at its default, so any field not set below
                // would go out as "" or an empty list.
                data.playerName = target.func_70005_c_();
                
                // 装备
                ItemStack helmet = target.func_184582_a(EntityEquipmentSlot.HEAD);
                ItemStack chest = target.func_184582_a(EntityEquipmentSlot.CHEST);
                ItemStack legs = target.func_184582_a(EntityEquipmentSlot.LEGS);
                ItemStack boots = target.func_184582_a(EntityEquipmentSlot.FEET);
                ItemStack offhand = target.func_184582_a(EntityEquipmentSlot.OFFHAND);
                
                // Each slot becomes "" when func_190926_b is true. Otherwise it becomes the result
                // of func_82833_r, then " x", then that of func_190916_E; for example, Stone and
                // 12 give "Stone x12".
                data.helmet = helmet.func_190926_b() ? "" : helmet.func_82833_r() + " x" + helmet.func_190916_E();
                data.chestplate = chest.func_190926_b() ? "" : chest.func_82833_r() + " x" + chest.func_190916_E();
                data.leggings = legs.func_190926_b() ? "" : legs.func_82833_r() + " x" + legs.func_190916_E();
                data.boots = boots.func_190926_b() ? "" : boots.func_82833_r() + " x" + boots.func_190916_E();
                data.offhand = offhand.func_190926_b() ? "" : offhand.func_82833_r() + " x" + offhand.func_190916_E();
                
                // 物品栏
                data.items = new ArrayList<>();
                // Goes through every index from 0 below func_70302_i_() and keeps only the stacks
                // where func_190926_b is false. The list therefore has no gaps, but the slot
                // positions are lost.
                for (int i = 0; i < target.field_71071_by.func_70302_i_(); i++) {
                    ItemStack stack = target.field_71071_by.func_70301_a(i);
                    if (!stack.func_190926_b()) {
                        data.items.add(stack.func_82833_r() + " x" + stack.func_190916_E());
                    }
                }
                
                // The reply goes only to the player who asked, never to the target.
                IrisUtils.network.sendTo(new PacketInventoryData(data), requester);
            });
            return null;
        }
    }
}
