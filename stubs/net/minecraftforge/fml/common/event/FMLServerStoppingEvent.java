// Stand-in for Forge's FMLServerStoppingEvent: sent while the server stops, before its players leave.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}
