/*
 * Deletes every inventory entry with a given item id from an offline player's saved NBT file. It
 * resolves the name to a UUID and finds playerdata/<uuid>.dat. It stops if the file is missing or
 * the player is online. Otherwise it reads the compound, rebuilds its Inventory list without the
 * matching entries and writes the result back over the same file.
 */
package com.valrotra.irisutils.commands;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandRemoveItemOffline extends CommandBase {
    @Override
    public String func_71517_b() {
        return "removeitemoffline";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/removeitemoffline <playername> <itemid>";
    }

    @Override
    public int func_82362_a() {
        return 3;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 2) {
            sender.func_145747_a(new TextComponentString("§cUsage: /removeitemoffline <playername> <itemid>"));
            return;
        }

        String playerName = args[0];
        String itemId = args[1];

        GameProfile profile = server.func_152358_ax().func_152655_a(playerName);
        if (profile == null) {
            sender.func_145747_a(new TextComponentString("§cPlayer not found."));
            return;
        }

        UUID uuid = profile.getId();
        File worldDir = server.func_130014_f_().func_72860_G().func_75765_b(); 
        File playerFile = new File(worldDir, "playerdata/" + uuid.toString() + ".dat");
        if (!playerFile.exists()) {
            sender.func_145747_a(new TextComponentString("§cPlayer data file not found; player may not have joined."));
            return;
        }

        // An online player's file is overwritten from the live player when they leave, so an
        // edit made now would be lost.
        if (server.func_184103_al().func_177451_a(uuid) != null) {
            sender.func_145747_a(new TextComponentString("§cPlayer is online."));
            return;
        }

        try {
            NBTTagCompound playerTag = CompressedStreamTools.func_74796_a(new FileInputStream(playerFile));
            // Type 10 is the NBT compound type, so each element can be read below as an item
            // compound.
            NBTTagList inventory = playerTag.func_150295_c("Inventory", 10);
            // Matching entries are dropped by copying the others into a new list instead of
            // removing them in place, which keeps the loop index valid while entries are skipped.
            NBTTagList newInventory = new NBTTagList();
            
            int removeCount = 0;
            for (int i = 0; i < inventory.func_74745_c(); i++) {
                NBTTagCompound item = inventory.func_150305_b(i);
                // The argument must equal the stored id string exactly. For example, if entries
                // hold "minecraft:stone", the argument "stone" matches nothing. A match removes
                // the whole entry, whatever its Count.
                if (item.func_74764_b("id") && item.func_74779_i("id").equals(itemId)) {
                    // removeCount counts entries, not items: two slots of 64 stone give 2.
                    removeCount++;
                    continue;
                }
                newInventory.func_74742_a(item);
            }

            
            // Only Inventory is replaced, so other lists in the file keep their contents. The file
            // is rewritten even when nothing matched.
            playerTag.func_74782_a("Inventory", newInventory);

            CompressedStreamTools.func_74799_a(playerTag, new FileOutputStream(playerFile));
            sender.func_145747_a(new TextComponentString(String.format("§aRemoved %d items matching %s from %s's offline inventory.", removeCount, itemId, playerName)));
        } catch (Exception e) {
            sender.func_145747_a(new TextComponentString("§cError modifying inventory: " + e.getMessage()));
            e.printStackTrace();
        }
    }
}
