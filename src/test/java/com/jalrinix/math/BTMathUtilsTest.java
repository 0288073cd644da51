/*
 * Pins the numeric helpers of BTMathUtils with worked examples. They cover min and max over the
 * full double range, linear, bilinear, nearest-neighbour, bicubic and Bézier interpolation,
 * clamping and sign, powers of two, and fitting a size into a box. A changed result here means a
 * changed contract for callers.
 */
package com.jalrinix.math;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;

import org.junit.Test;

public class BTMathUtilsTest {

	@Test
	public void minAndMaxCoverTheWholeDoubleRange() {
		// Values beyond float range must come through unchanged, so these overloads keep double
		// precision.
		assertEquals(1e39, BTMathUtils.min(1e39, 2e39), 0);
		assertEquals(-1e39, BTMathUtils.max(-1e39, -2e39), 0);
		// With no arguments, min returns Double.MAX_VALUE, the neutral start for a running
		// minimum; maxF() below returns -Float.MAX_VALUE for the same reason.
		assertEquals(Double.MAX_VALUE, BTMathUtils.min(), 0);
	}

	@Test
	public void interpolations() {
		assertEquals(2f, BTMathUtils.linearInterpolation(0.25f, 0f, 8f), 0);
		// Halfway from 0 to -3 is -1.5, which the int form returns as -1.
		assertEquals(-1, BTMathUtils.linearInterpolation(0.5f, 0, -3));
		// Fractions outside 0..1 are clamped: 1.5 gives the end value 8, and -0.5 gives the start
		// value 0.
		assertEquals(8, BTMathUtils.linearInterpolation(1.5, 0, 8));
		assertEquals(0, BTMathUtils.linearInterpolation(-0.5, 0, 8));
		assertEquals(5, BTMathUtils.linearInterpolation(5, 10, 0, 10));
		// Value and weight pairs: (2*1 + 4*3) / (1 + 3) = 14 / 4 = 3.5.
		assertEquals(3.5, BTMathUtils.weightedAverage(2, 1, 4, 3), 0);
		// At the centre, each corner weighs a quarter: (0 + 1 + 4 + 5) / 4 = 2.5; the int form
		// below gives (0 + 2 + 4 + 6) / 4 = 3.
		assertEquals(2.5f, BTMathUtils.bilinearInterpolation(0.5f, 0.5f, 0.5f, 0.5f, 0f, 1f, 4f, 5f), 0);
		assertEquals(3, BTMathUtils.bilinearInterpolation(0.5f, 0.5f, 0, 2, 4, 6));
		// 0.4 rounds to column 0 and 0.5 rounds up to row 1, so the offset is 1*2 + 0 = 2 and the
		// third corner value, 4, is chosen; the next two lines check that same offset and Point(0,
		// 1).
		assertEquals(4f, BTMathUtils.zeroOrderInterpolation(0.4f, 0.5f, 1f, 2f, 4f, 8f), 0);
		assertEquals(2, BTMathUtils.nearestGridCellAsOffset(0.4f, 0.5f));
		assertEquals(new Point(0, 1), BTMathUtils.nearestNeighbourInNormalisedGrid(0.4f, 0.5f));
		// The x fraction 0.4 picks 10 of the pair 10, 20, and the y fraction 0.5 picks 40 of the
		// pair 30, 40.
		assertEquals(new Point(10, 40), BTMathUtils.nearestNeighbourInGrid(0.4f, 0.5f, 10, 20, 30, 40));
		// The kernel is 1 at distance 0 and 0 at the integer -1 and beyond 2, as at 2.5.
		assertEquals(1f, BTMathUtils.cubicInterpolantKernelCalculator(0), 0);
		assertEquals(0f, BTMathUtils.cubicInterpolantKernelCalculator(-1), 0);
		assertEquals(0f, BTMathUtils.cubicInterpolantKernelCalculator(2.5f), 0);
		// Every row is 0, 10, 20, 30, and an x fraction of 1 gives 20, the third sample of each
		// row.
		assertEquals(20, BTMathUtils.biCubicInerpolation(0, 10, 20, 30, 0, 10, 20, 30, 0, 10, 20, 30, 0, 10, 20, 30, 1f, 0f));
		// At t = 0.5: 0.25*0 + 0.5*10 + 0.25*0 = 5.
		assertEquals(5.0, BTMathUtils.quadraticBezierCurve(0, 10, 0, 0.5), 0);
		// x = 0.25*0 + 0.5*5 + 0.25*10 = 5 and y = 0.5*10 = 5, returned as Point(5, 5).
		assertEquals(new Point(5, 5), BTMathUtils.quadraticBezierCurve(new Point2D.Double(0, 0), new Point2D.Double(5, 10), new Point2D.Double(10, 0), 0.5, null));
	}

	@Test
	public void limitsAndRanges() {
		// Clamping: 12 becomes the upper bound 10, -1.0 becomes the lower bound 0.0, and 5 is
		// inside the range so it stays.
		assertEquals(10, BTMathUtils.limit(12, 0, 10));
		assertEquals(0.0, BTMathUtils.limit(-1.0, 0.0, 10.0), 0);
		assertEquals(5f, BTMathUtils.limit(5f, 0f, 10f), 0);
		assertEquals(3f, BTMathUtils.maxF(1f, 3f, 2f), 0);
		assertEquals(1f, BTMathUtils.minF(1f, 3f, 2f), 0);
		assertEquals(-Float.MAX_VALUE, BTMathUtils.maxF(), 0);
		// Zero counts as positive here, so sign(0) is 1.
		assertEquals(1, BTMathUtils.sign(0));
		assertEquals(-1, BTMathUtils.sign(-0.5));
	}

	@Test
	public void powersOfTwoAndConstrain() {
		assertTrue(BTMathUtils.isPowerOfTwo(8));
		assertFalse(BTMathUtils.isPowerOfTwo(6));
		// 0 is not treated as a power of two.
		assertFalse(BTMathUtils.isPowerOfTwo(0));
		// Rounds up to the next power: 5 becomes 8, and 8 stays 8.
		assertEquals(8, BTMathUtils.nearestPowerOfTwo(5));
		assertEquals(8, BTMathUtils.nearestPowerOfTwo(8));
		// Fits the size inside 100x100 and keeps the aspect ratio: 400x200 scales by 1/4 to
		// 100x50, while 40x20 already fits and is not enlarged.
		assertEquals(new Dimension(100, 50), BTMathUtils.constrain(400, 200, 100, 100));
		assertEquals(new Dimension(50, 100), BTMathUtils.constrain(200, 400, 100, 100));
		assertEquals(new Dimension(40, 20), BTMathUtils.constrain(40, 20, 100, 100));
	}
}
