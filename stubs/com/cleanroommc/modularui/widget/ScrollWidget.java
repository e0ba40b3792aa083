// Stand-in for ModularUI's ScrollWidget: its children are all shown; nothing scrolls here.
package com.cleanroommc.modularui.widget;

public class ScrollWidget<W extends ScrollWidget<W>> extends Widget<W> {
}
