/*
 * Looks up a prefix for the chatting player in PermissionManager, keyed by the value of
 * func_110124_au. When it is non-empty, the event's component becomes a TextComponentString of the
 * prefix with func_150257_a applied to the original component; otherwise the message is left as it
 * was.
 */
package com.valrotra.irisutils.handlers;

import com.valrotra.irisutils.data.PermissionManager;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChatHandler {

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {
        String prefix = PermissionManager.getPlayerPrefix(event.getPlayer().func_110124_au());
        if (!prefix.isEmpty()) {
            ITextComponent newMessage = new TextComponentString(prefix).func_150257_a(event.getComponent());
            event.setComponent(newMessage);
        }
    }
}
