package com.jalrinix.math.objects;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/** Convenience utility for messing around with Grid2D. */
public class Grids {
    public static Grid2D<Integer> intGrid(int nRows, int nCols) {
        // Every element starts as null.
        return new Grid2D<Integer>(nRows, nCols, new Integer[nCols * nRows]);

    }
    public static Grid2D<Float> floatGrid(int nRows, int nCols) {
        return new Grid2D<Float>(nRows, nCols, new Float[nCols * nRows]);
    }

    public static Grid2D<Cell<Float>> floatGridWithCells(int nRows, int nCols, float width, float height) {
        List<Cell<Float>> cells = new ArrayList<>();
        // A separate Cell is built for each of the nCols * nRows elements, so no two elements
        // share one.
        for(int i = nCols * nRows; i > 0; i--) {
            cells.add(new Cell<>(width, height));
        }
        return new Grid2D<>(nRows, nCols, cells);
    }

    public static Grid2D<Rectangle2D> gridWithFloatRect(int nRows, int nCols) {
        List<Rectangle2D> rects = new ArrayList<>();
        for(int i = nCols * nRows; i > 0; i--) {
            // Each element gets its own Rectangle2D.Float at 0,0 with zero size.
            rects.add(new Rectangle2D.Float());
        }
        return new Grid2D<>(nRows, nCols, rects);
    }

    /**
     * Given a rect and some dimensions, this returns a grid of Rectangle2Ds covering the rect.
     * NOTE
     * the area covered by the cells is rounded up to whole cells of cellWidth and cellHeight.
     * A rectagle of 5x5 with cell dimensions of 2x2 will result in cells covering 6x6 (rounds up).
     * @param cellWidth width of each cell
     * @param cellHeight height of each cell
     * @param rect the rectangle to split into cells
     * @return grid of cell rectangles
     */
    public static Grid2D<Rectangle2D> rectGridFromRect(float cellWidth, float cellHeight, Rectangle2D.Float rect) {
        List<Rectangle2D> rects = new ArrayList<>();

        // A partial cell counts as a whole one. Height 5 with cell height 2 gives ceil(2.5) = 3
        // rows.
        int nRows = (int) Math.ceil(rect.getHeight() / cellHeight);
        int nCols = (int) Math.ceil(rect.getWidth() / cellWidth);

        // populate into our row
        for(int r = 0; r < nRows; r++) {
            for(int c = 0; c < nCols; c++) {
                // Cell (r, c) starts at the rect origin plus c cell widths and r cell heights. The
                // last row and column may extend past the rect.
                Rectangle2D.Float cell = new Rectangle2D.Float(rect.x + (c * cellWidth), rect.y + (r * cellHeight), cellWidth, cellHeight);
                rects.add(cell);
            }
        }

        return new Grid2D<>(nRows, nCols, rects);
    }

    public static <T> String toString(Grid2D<T> grid) {
        StringBuilder sb = new StringBuilder("n rows = " + grid.getNumberOfRows() + ", n cols = " + grid.getNumberOfColumns()+"\n");

        // One line per row, each element written as (row,col)value and separated by tabs.
        for(Integer e : grid.rows()) {
            for(Integer f : grid.cols(e)) {
                sb.append("(").append(e);
                sb.append(",").append(f);
                sb.append(")").append(grid.getAt(e, f)).append("\t");
            }
            sb.append("\n");
        }

        return sb.toString();
    }
}
