package com.jalrinix.math.objects;

/**
 * One grid cell of the given width and height.
 */
public class Cell<T> {
    private final T width, height;

    public Cell(T width, T height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Cell[" + width + "x" + height + "]";
    }
}
