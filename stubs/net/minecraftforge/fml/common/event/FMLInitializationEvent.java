// Stand-in for Forge's FMLInitializationEvent: the second loading phase.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
