// Stand-in for ModularUI's ButtonWidget: a widget the host can click by its label.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.widget.Widget;

public class ButtonWidget<W extends ButtonWidget<W>> extends Widget<W> {
}
