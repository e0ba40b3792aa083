// Stand-in for Minecraft's ICommandSender: who runs a command, receives its answers and holds an op level.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    boolean func_70003_b(int permissionLevel, String commandName);
}
