// Stand-in for ModularUI's Column: holds its children in order.
package com.cleanroommc.modularui.widgets.layout;

import com.cleanroommc.modularui.widget.Widget;

public class Column extends Widget<Column> {
}
