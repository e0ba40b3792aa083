/*
 * Rewrites the stored position of a player who is not logged in by editing their saved NBT player
 * file directly. The name is resolved to a GameProfile, whose UUID names the file under the
 * world's playerdata folder. The command stops with a chat message if the name is unknown, the
 * file is missing or the player is online. Only then is the file read, its "Pos" list replaced and
 * the whole compound written back over the same file.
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
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandMoveOffline extends CommandBase {
    @Override
    public String func_71517_b() {
        return "moveoffline";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/moveoffline <playername> <x> <y> <z>";
    }

    @Override
    public int func_82362_a() {
        return 3;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 4) {
            sender.func_145747_a(new TextComponentString("§cUsage: /moveoffline <playername> <x> <y> <z>"));
            return;
        }

        String playerName = args[0];
        // All three coordinates are parsed before anything else is looked up, so one bad value
        // such as "ten" ends the command without touching any file.
        double x, y, z;
        try {
            x = Double.parseDouble(args[1]);
            y = Double.parseDouble(args[2]);
            z = Double.parseDouble(args[3]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("§cXYZ coordinates must be numbers."));
            return;
        }

        GameProfile profile = server.func_152358_ax().func_152655_a(playerName);
        if (profile == null) {
            sender.func_145747_a(new TextComponentString("§cPlayer not found."));
            return;
        }

        UUID uuid = profile.getId();
        File worldDir = server.func_130014_f_().func_72860_G().func_75765_b(); 
        // A player who never joined this world has no file yet, so a missing file is reported and
        // no new file is created.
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
            // Pos is rebuilt as a fresh list of three doubles in x, y, z order and replaces the
            // old tag. Rotation, dimension and every other tag keep their saved values, so the
            // player is moved within their stored dimension.
            NBTTagList posTag = new NBTTagList();
            posTag.func_74742_a(new NBTTagDouble(x));
            posTag.func_74742_a(new NBTTagDouble(y));
            posTag.func_74742_a(new NBTTagDouble(z));
            playerTag.func_74782_a("Pos", posTag);

            // The compressed compound overwrites the whole file. A failure while reading or
            // writing is caught below and reported to the sender with the exception message.
            CompressedStreamTools.func_74799_a(playerTag, new FileOutputStream(playerFile));
            sender.func_145747_a(new TextComponentString(String.format("§aMoved %s's offline position to %.2f, %.2f, %.2f.", playerName, x, y, z)));
        } catch (Exception e) {
            sender.func_145747_a(new TextComponentString("§cError updating position: " + e.getMessage()));
            e.printStackTrace();
        }
    }
}
