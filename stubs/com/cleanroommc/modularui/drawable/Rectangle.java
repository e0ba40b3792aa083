// Stand-in for ModularUI's Rectangle: a coloured box; nothing is drawn here.
package com.cleanroommc.modularui.drawable;

import com.cleanroommc.modularui.api.drawable.IDrawable;

public class Rectangle implements IDrawable {
    public Rectangle setColor(int color) {
        return this;
    }
}
