// Stand-in for Minecraft's GuiScreen: a screen the client shows.
package net.minecraft.client.gui;

public class GuiScreen {
}
