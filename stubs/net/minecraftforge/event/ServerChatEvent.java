// Stand-in for Forge's ServerChatEvent: posted for a chat line; listeners may replace the component sent to all.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's, this event cannot be canceled and has no message or username getters.
 */
public class ServerChatEvent extends Event {
    private final EntityPlayerMP player;
    private ITextComponent component;

    public ServerChatEvent(EntityPlayerMP player, ITextComponent component) {
        this.player = player;
        this.component = component;
    }

    public EntityPlayerMP getPlayer() {
        return player;
    }

    public ITextComponent getComponent() {
        return component;
    }

    public void setComponent(ITextComponent component) {
        this.component = component;
    }
}
