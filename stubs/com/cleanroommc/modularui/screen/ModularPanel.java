// Stand-in for ModularUI's ModularPanel: a named panel holding a screen's widgets.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.widget.Widget;

public class ModularPanel extends Widget<ModularPanel> {
    private final String name;

    private ModularPanel(String name) {
        this.name = name;
    }

    /**
     * Width and height are ignored here; ModularUI sizes the panel by them.
     */
    public static ModularPanel defaultPanel(String name, int width, int height) {
        return new ModularPanel(name);
    }

    public String getName() {
        return name;
    }
}
