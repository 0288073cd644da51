package com.jalrinix.math.objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Grid2DTest {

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
			it.set(offset * 10);
		}
		assertEquals(Integer.valueOf(50), grid.getAt(1, 2));
		assertEquals(Integer.valueOf(0), grid.getAt(0, 0));
	}

	@Test
	public void columnIteratorPeeksAndSetsTheReturnedElement() {
		Grid2D<Integer> grid = numbered(2, 3);
		Grid2D.ColumnIterator<Integer> it = grid.getColumnIterator(1);
		for (Integer col : it) {
			assertEquals(grid.getAt(1, col), it.peek());
			it.set(-col);
		}
		assertEquals(Integer.valueOf(-2), grid.getAt(1, 2));
		assertEquals(Integer.valueOf(2), grid.getAt(0, 2));
	}
}
