/*
 * Client-side setup. Pre-init registers the terminal keybind, and init registers a TerminalKeybind
 * instance on the Forge event bus so its handlers receive events.
 */
package com.valrotra.irisutils.proxy;

import com.valrotra.irisutils.client.TerminalKeybind;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy implements IProxy {
	@Override
    public void preInit(FMLPreInitializationEvent event) {
        TerminalKeybind.register();
    }
    
    @Override
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new TerminalKeybind());
    }
}
