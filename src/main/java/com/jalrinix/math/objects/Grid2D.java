package com.jalrinix.math.objects;

import java.util.Iterator;
import java.util.List;

/**
 * 2D array of values. This is basically a 2d iterable extension of an array. Guaranteed consistent iteration order for entire grid based on offsets. Row iterator, and column iterator should be also.
 * Uses single dimensional array of Values and utilizes length to index into.
 *  width for our purposes is the length of a row
 *    +-------+
 * 0  | 0 1 2 |
 *    | 3 4 5 |
 *    | 6 7 8 |
 *    +-------+
 */
public class Grid2D<T> {
    /**
     * Acts as both Iterator and Iterable so one object serves a for-each loop; set and peek work
     * on the element at the iterator's current offset.
     */
    public interface IGridIterator<T, V> extends Iterator<T>, Iterable<T> {
        public void set(V value);
        // peek the current value without advancing
        public V peek();
    }


    /** A single iterator for all elements. */
    public static class OffsetsIterator<V> extends GridIteratorBase<V> {
        /**
         * Starts at row -1 and offset -1 because the first next() moves to offset 0, at column 0,
         * and advances the row to 0.
         */
        private OffsetsIterator(Grid2D<V> grid) {
            super(grid);
            row = -1;
            offset = -1;
        }

        @Override
        public boolean hasNext() {
            if (offset + 1 < size) return true;
            return false;
        }

        @Override
        public Integer next() {
            // Moves to the next offset first, so peek and set address the element returned. With
            // 3 columns, offset 5 gives column 2, and offset 6 gives column 0, which starts row 2.
            // Iteration ends at the size captured at construction.
            offset++;
            col = offset%grid.getNumberOfColumns();
            if (col == 0) {
                // row advance
                row++;
            }
            return offset;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return col;
        }
    }

    public static class RowIterator<T> extends GridIteratorBase<T> {

        public RowIterator(Grid2D<T> grid) {
            super(grid);
        }

        @Override
        public boolean hasNext() {
            if (row < grid.getNumberOfRows())
                return true;
            return false;
        }

        @Override
        public Integer next() {
            // Points offset at the first element of the returned row. With 3 columns, row 2 gives
            // offset 6.
            offset = row * grid.getNumberOfColumns();
            return row++;
        }
    }

    public static class ColumnIterator<T> extends GridIteratorBase<T> {

        public ColumnIterator(Grid2D<T> grid, int row) {
            super(grid);
            // Offset starts at the given row. With 3 columns, row 1 gives offset 3. next() yields
            // column indexes 0 to nCols-1 and moves offset to that element.
            this.row = row;
            this.offset = row * grid.getNumberOfColumns();
        }

        @Override
        public boolean hasNext() {
            if (col < grid.getNumberOfColumns())
                return true;
            return false;
        }

        @Override
        public Integer next() {
            offset = row * grid.getNumberOfColumns() + col;
            return col++;
        }
    }


    /**
     * Every subclass instance can be used only once, since iterator() returns itself. Size is read
     * once, when the iterator is built.
     */
    private static abstract class GridIteratorBase<V> implements IGridIterator<Integer, V> {
        protected final Grid2D<V> grid;
        protected final int size;
        protected int offset = 0, row = 0, col = 0;

        private GridIteratorBase(Grid2D<V> grid) {
            this.grid = grid;
            this.size = this.grid.getNumberOfElements();
        }

        @Override
        public void remove() {
            // The grid is a fixed array, so values are replaced through set rather than removed.
            throw new UnsupportedOperationException("Remove unsupported. Use set instead.");
        }

        @Override
        public V peek() {
            return grid.getAt(offset);
        }

        @Override
        public void set(V value) {
            grid.setAt(offset, value);
        }

        @Override
        public Iterator<Integer> iterator() {
            return this;
        }
    }




    private final T[] data;
    private final int nRows, nCols;

    /** Wraps a 1d array as 2d array */
    public Grid2D(int nRows, int nCols, T[] data) {
        // The array is wrapped, not copied, so setAt writes show up in the caller's array. It must
        // hold at least nRows * nCols elements.
        this.data = data;
        this.nRows = nRows;
        this.nCols = nCols;
    }

    /** Wraps a 1d array as 2d array */
    public Grid2D(int nRows, int nCols, List<T> data) {
        // toArray gives a new array, so later changes to the list are not seen by the grid.
        this.data = (T[]) data.toArray();
        this.nRows = nRows;
        this.nCols = nCols;
    }

    public int getNumberOfRows() {
        return nRows;
    }
    public int getNumberOfColumns() {
        return nCols;
    }
    public int getNumberOfElements() {
        return nCols * nRows;
    }

    public T getAt(int rowOffset, int colOffset) {
        // Row-major layout. With 3 columns, (1, 2) gives 1 * 3 + 2 = 5, as in the class diagram.
        return getAt(rowOffset * nCols + colOffset);
    }

    public T getAt(int offset) {
        // Only the array bounds are enforced. A column at or past nCols lands in a later row.
        return data[offset];
    }

    public void setAt(int offset, T value) {
        data[offset] = value;
    }

    public void setAt(int row, int col, T value) {
        setAt((row * nCols) + col, value);
    }

    public RowIterator<T> getRowIterator() { return new RowIterator<>(this); }
    public Iterable<Integer> rows() { return getRowIterator(); }

    public ColumnIterator<T> getColumnIterator(int row) { return new ColumnIterator<>(this, row); }
    public Iterable<Integer> cols(int row) { return getColumnIterator(row); }

    public OffsetsIterator<T> getOffsetsIterator() { return new OffsetsIterator<>(this); }
    public Iterable<Integer> offsets() { return getOffsetsIterator(); }

}
