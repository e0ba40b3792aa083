// Stand-in for ModularUI's TextWidget: shows its key's text, read each time it is shown.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.widget.Widget;

public class TextWidget extends Widget<TextWidget> {
    private final IKey key;

    public TextWidget(IKey key) {
        this.key = key;
    }

    /**
     * The colour is ignored here, unlike in ModularUI.
     */
    public TextWidget color(int color) {
        return this;
    }

    public String getText() {
        return key.get();
    }
}
