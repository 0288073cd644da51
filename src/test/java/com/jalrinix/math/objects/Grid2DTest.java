/*
 * Exercises Grid2D, a row-major grid addressed by row and column or by flat offset, along with the
 * Grids factories. Its iterators yield indexes (offset, row or column), while peek gives the
 * element at the current position and set overwrites it, so writes during iteration change the
 * grid in place. Also checks that the rectangle factory tiles a rectangle with whole cells, and
 * that Grids.toString prints a header and then one tab-separated line per row.
 */
package com.jalrinix.math.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class Grid2DTest {

	/**
	 * Fills each cell with its own offset, so a value shows where it sits: at (1,2) in a 3-column
	 * grid the value is 1*3 + 2 = 5.
	 */
	private static Grid2D<Integer> numbered(int rows, int cols) {
		Grid2D<Integer> grid = Grids.intGrid(rows, cols);
		for (int i = 0; i < rows * cols; i++) {
			grid.setAt(i, i);
		}
		return grid;
	}

	@Test
	public void offsetsIteratorPeeksAndSetsTheReturnedElement() {
		Grid2D<Integer> grid = numbered(2, 3);
		Grid2D.OffsetsIterator<Integer> it = grid.getOffsetsIterator();
		for (Integer offset : it) {
			assertEquals(offset, it.peek());
			assertEquals(grid.getAt(it.getRow(), it.getColumn()), it.peek());
			// Writes through the iterator: offset 5 at (1,2) becomes 50, while offset 0 stays 0.
			it.set(offset * 10);
		}
		assertEquals(Integer.valueOf(50), grid.getAt(1, 2));
		assertEquals(Integer.valueOf(0), grid.getAt(0, 0));
	}

	@Test
	public void columnIteratorPeeksAndSetsTheReturnedElement() {
		Grid2D<Integer> grid = numbered(2, 3);
		// Walks the column indexes of row 1; setting -col changes only that row, so (0,2) keeps
		// its value 2.
		Grid2D.ColumnIterator<Integer> it = grid.getColumnIterator(1);
		for (Integer col : it) {
			assertEquals(grid.getAt(1, col), it.peek());
			it.set(-col);
		}
		assertEquals(Integer.valueOf(-2), grid.getAt(1, 2));
		assertEquals(Integer.valueOf(2), grid.getAt(0, 2));
	}

	@Test
	public void iteratorsVisitEveryElementInRowMajorOrder() {
		Grid2D<Integer> grid = numbered(2, 3);
		List<String> offsets = new ArrayList<>();
		Grid2D.OffsetsIterator<Integer> it = grid.getOffsetsIterator();
		for (Integer offset : it) {
			offsets.add(offset + "@" + it.getRow() + "," + it.getColumn());
		}
		// Offset = row * 3 + column, so for example 4 sits at row 1, column 1.
		assertEquals(List.of("0@0,0", "1@0,1", "2@0,2", "3@1,0", "4@1,1", "5@1,2"), offsets);

		List<Integer> values = new ArrayList<>();
		Grid2D.RowIterator<Integer> rows = grid.getRowIterator();
		for (Integer row : rows) {
			// For the row iterator, peek gives the first element of the current row.
			assertEquals(grid.getAt(row, 0), rows.peek());
			for (Integer col : grid.cols(row)) {
				values.add(grid.getAt(row, col));
			}
		}
		assertEquals(List.of(0, 1, 2, 3, 4, 5), values);
	}

	@Test
	public void rectGridCoversTheRectInWholeCells() {
		// 2x2 cells starting at (1,1) over a 5x5 area: 5 / 2 = 2.5 rounds up to 3 rows and 3
		// columns, and cell (1,2) starts at x = 1 + 2*2 = 5, y = 1 + 1*2 = 3.
		Grid2D<Rectangle2D> grid = Grids.rectGridFromRect(2, 2, new Rectangle2D.Float(1, 1, 5, 5));
		assertEquals(3, grid.getNumberOfRows());
		assertEquals(3, grid.getNumberOfColumns());
		assertEquals(new Rectangle2D.Float(1, 1, 2, 2), grid.getAt(0, 0));
		assertEquals(new Rectangle2D.Float(5, 3, 2, 2), grid.getAt(1, 2));
		// The union of all cells must contain the whole source rectangle.
		Rectangle2D union = grid.getAt(0);
		for (Integer offset : grid.offsets()) {
			union = union.createUnion(grid.getAt(offset));
		}
		assertTrue(union.contains(new Rectangle2D.Float(1, 1, 5, 5)));
	}

	@Test
	public void toStringPrintsEachCell() {
		Grid2D<Cell<Float>> grid = Grids.floatGridWithCells(2, 3, 1.5f, 2f);
		// Each cell is a separate object, not one shared instance.
		assertTrue(grid.getAt(0, 0) != grid.getAt(0, 1));
		String text = Grids.toString(grid);
		assertTrue(text, text.startsWith("n rows = 2, n cols = 3\n"));
		String[] lines = text.split("\n");
		// One header line plus two rows makes three lines; each row line has three tab-separated
		// cells, each written as "(row,col)" followed by the cell's text.
		assertEquals(3, lines.length);
		assertEquals(3, lines[2].split("\t").length);
		assertTrue(text, lines[2].startsWith("(1,0)") && text.contains("(1,2)" + grid.getAt(1, 2)));
		assertTrue(text, text.contains("1.5") && text.contains("2.0"));
	}
}
