// Stand-in for ModularUI's ModularScreen: a screen of one panel, shown as the client's current screen.
package com.cleanroommc.modularui.screen;

import net.minecraft.client.gui.GuiScreen;

public class ModularScreen extends GuiScreen {
    private final ModularPanel panel;

    public ModularScreen(ModularPanel panel) {
        this.panel = panel;
    }

    public ModularPanel getMainPanel() {
        return panel;
    }
}
