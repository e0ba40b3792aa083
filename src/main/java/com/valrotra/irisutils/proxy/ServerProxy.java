/*
 * Server proxy with empty bodies for both stages, so selecting it adds no setup in pre-init or
 * init.
 */
package com.valrotra.irisutils.proxy;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ServerProxy implements IProxy {
    @Override
    public void preInit(FMLPreInitializationEvent event) {
    	
    }
    
    @Override
    public void init(FMLInitializationEvent event) {
    	
    }
}
