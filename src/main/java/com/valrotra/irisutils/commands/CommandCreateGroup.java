/*
 * Handles an operator command that checks five arguments and passes them to
 * PermissionManager.createGroup, which stores the group and saves it. Each check fails fast: it
 * sends a chat message and returns before anything is stored, so a bad argument leaves the group
 * data untouched.
 */
package com.valrotra.irisutils.commands;

import com.valrotra.irisutils.data.PermissionManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandCreateGroup extends CommandBase {
    
    @Override
    public String func_71517_b() {
        return "iris_creategroup";
    }
    
    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/iris_creategroup <id> <name> <prefix> <color> <level>";
    }
    
    /**
     * 3 is the permission level CommandBase requires of the sender before this command runs.
     */
    @Override
    public int func_82362_a() {
        return 3; 
    }
    
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) 
            throws CommandException {
        
        if (args.length != 5) {
            sender.func_145747_a(new TextComponentString("§c[IRIS] Usage: /iris_creategroup <id> <name> <prefix> <color> <level>"));
            sender.func_145747_a(new TextComponentString("§c[IRIS] Example: /iris_creategroup hi HI [HI] §a 1"));
            sender.func_145747_a(new TextComponentString("§c[IRIS] Colors: §00 §11 §22 §33 §44 §55 §66 §77 §88 §99 §aa §bb §cc §dd §ee §ff"));
            return;
        }
        
        // The id is lowercased here and again inside createGroup, so "HI" and "hi" name the same
        // group, and an existing group with that id is replaced.
        String id = args[0].toLowerCase();
        String name = args[1];
        String prefix = args[2];
        String color = args[3];
        int level;
        
        try {
            level = Integer.parseInt(args[4]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("§c[IRIS] Level must be a number (0-4)"));
            return;
        }
        
        // Parsing accepts any int, so the 0-4 range needs its own check; for example, "7" parses
        // but is rejected here.
        if (level < 0 || level > 4) {
            sender.func_145747_a(new TextComponentString("§c[IRIS] Level must be between 0 and 4"));
            return;
        }
        
        // Accepts exactly a section sign followed by one character: "§a" passes, while "a" or
        // "§ab" are rejected.
        if (!color.startsWith("§") || color.length() != 2) {
            sender.func_145747_a(new TextComponentString("§c[IRIS] Color must be a valid color code (e.g., §a, §c, §e)"));
            sender.func_145747_a(new TextComponentString("§c[IRIS] Use §0-§9 or §a-§f"));
            return;
        }
        
        PermissionManager.createGroup(id, name, prefix, color, level);
        // The colour code is placed in front of the name and the prefix so the reply shows them in
        // the chosen colour.
        sender.func_145747_a(new TextComponentString("§a[IRIS] Created group: " + color + name));
        sender.func_145747_a(new TextComponentString("§a[IRIS] ID: " + id + " | Prefix: " + color + prefix + " §a| Level: " + level));
    }
}
