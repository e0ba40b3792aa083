// Stand-in for ModularUI's IDrawable: something a widget draws; nothing is drawn here.
package com.cleanroommc.modularui.api.drawable;

import com.cleanroommc.modularui.widget.Widget;

public interface IDrawable {
    default Widget<?> asWidget() {
        return new Widget<>();
    }
}
