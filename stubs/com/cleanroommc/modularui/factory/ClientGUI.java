// Stand-in for ModularUI's ClientGUI: opens a client-only screen.
package com.cleanroommc.modularui.factory;

import com.cleanroommc.modularui.screen.ModularScreen;

import net.minecraft.client.Minecraft;

public class ClientGUI {
    public static void open(ModularScreen screen) {
        Minecraft.func_71410_x().func_147108_a(screen);
    }
}
