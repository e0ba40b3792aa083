// Stand-in for Minecraft's CommandException: a command's failure, shown to its sender.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
