package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.factory.ClientGUI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers the keybinding to open the terminal
 */
@SideOnly(Side.CLIENT)
public class TerminalKeybind {
    
    /**
     * This is null until register() runs, and onKeyInput reads it unchecked, so register must come
     * first.
     */
    public static KeyBinding openTerminal;
    
    /**
     * Registers the terminal keybinding
     */
    public static void register() {
        // 39 is the semicolon key
        openTerminal = new KeyBinding("Open Terminal", 39, "Iris Utils");
        ClientRegistry.registerKeyBinding(openTerminal);
    }
    
    /**
     * Handles keybind press to open terminal GUI for players with permission level 2
     * @param event Keyboard input event
     */
    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (openTerminal.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            // The player is null-checked first because the second test calls a method on it.
            if (mc.field_71439_g != null && mc.field_71439_g.func_70003_b(2, "")) {
                ClientGUI.open(TerminalUI.createGUI());
            }
        }
    }
}
