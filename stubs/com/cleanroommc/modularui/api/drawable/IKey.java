// Stand-in for ModularUI's IKey: a text, fixed or read from a supplier each time it is shown.
package com.cleanroommc.modularui.api.drawable;

import com.cleanroommc.modularui.widgets.TextWidget;

public interface IKey extends IDrawable {
    String get();

    static IKey str(String text) {
        return () -> text;
    }

    default IKey color(int color) {
        return this;
    }

    @Override
    default TextWidget asWidget() {
        return new TextWidget(this);
    }
}
