// Stand-in for Forge's NetworkRegistry: hands out the mod's message channel.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        // Name ignored; Forge registers the channel.
        return new SimpleNetworkWrapper();
    }
}
