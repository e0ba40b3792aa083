// Stand-in for Forge's SimpleNetworkWrapper: encodes each message, decodes a fresh copy and hands it to the other side's handler.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, ?>>> handlers = new EnumMap<>(Side.class);

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        discriminators.put(type, discriminator);
        types.put(discriminator, type);
        handlers.computeIfAbsent(side, s -> new HashMap<>())
                .put(discriminator, (IMessageHandler<IMessage, ?>) newInstance(handler));
    }

    /**
     * Sent from the client's player; nothing goes while no client is connected.
     */
    public void sendToServer(IMessage message) {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        if (connection != null) {
            deliver(message, Side.SERVER, connection.serverHandler);
        }
    }

    /**
     * Only the client's player has a client here, so a message to anyone else is dropped.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
        if (connection != null && connection.serverHandler.field_147369_b == player) {
            deliver(message, Side.CLIENT, null);
        }
    }

    private void deliver(IMessage message, Side side, NetHandlerPlayServer sender) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);

        int discriminator = buf.readUnsignedByte();
        IMessage received = newInstance(types.get(discriminator));
        received.fromBytes(buf);
        IMessageHandler<IMessage, ?> handler = handlers.getOrDefault(side, new HashMap<>()).get(discriminator);
        if (handler != null) {
            // The handler's reply is dropped here, while Forge sends a non-null reply back to the
            // sender. The handler also runs at once on the sending thread, where Forge runs it on
            // a network thread after the message crosses the connection.
            handler.onMessage(received, new MessageContext(sender, side));
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
