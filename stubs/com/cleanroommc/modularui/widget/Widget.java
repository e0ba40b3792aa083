// Stand-in for ModularUI's Widget: keeps its children, its overlay and its press handler; positions and sizes are ignored.
package com.cleanroommc.modularui.widget;

import com.cleanroommc.modularui.api.drawable.IDrawable;
import com.cleanroommc.modularui.api.drawable.IKey;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

public class Widget<W extends Widget<W>> {
    public final List<Widget<?>> children = new ArrayList<>();
    private IDrawable overlay;
    private IntPredicate onMousePressed = button -> false;

    @SuppressWarnings("unchecked")
    private W self() {
        return (W) this;
    }

    public W child(Widget<?> child) {
        children.add(child);
        return self();
    }

    public W overlay(IDrawable overlay) {
        this.overlay = overlay;
        return self();
    }

    public W onMousePressed(IntPredicate action) {
        this.onMousePressed = action;
        return self();
    }

    /**
     * The text of the overlay, which is a button's label.
     */
    public String label() {
        return overlay instanceof IKey ? ((IKey) overlay).get() : "";
    }

    public boolean press() {
        return onMousePressed.test(0);
    }

    /**
     * The background is dropped here, unlike ModularUI, which draws it behind the widget.
     */
    public W background(IDrawable background) {
        return self();
    }

    public W pos(int x, int y) {
        return self();
    }

    public W size(int width, int height) {
        return self();
    }

    public W width(int width) {
        return self();
    }

    public W height(int height) {
        return self();
    }

    public W widthRel(float width) {
        return self();
    }

    public W top(int top) {
        return self();
    }

    public W left(int left) {
        return self();
    }

    public W right(int right) {
        return self();
    }

    public W bottom(int bottom) {
        return self();
    }

    public W marginBottom(int margin) {
        return self();
    }
}
