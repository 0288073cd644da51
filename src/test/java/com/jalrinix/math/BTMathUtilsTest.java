package com.jalrinix.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BTMathUtilsTest {

	@Test
	public void minAndMaxCoverTheWholeDoubleRange() {
		assertEquals(1e39, BTMathUtils.min(1e39, 2e39), 0);
		assertEquals(-1e39, BTMathUtils.max(-1e39, -2e39), 0);
		assertEquals(Double.MAX_VALUE, BTMathUtils.min(), 0);
	}
}
