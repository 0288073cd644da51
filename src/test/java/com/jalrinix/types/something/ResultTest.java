/*
 * Tests Result: result(x) holds a value that getOrElse returns, while none() and NoResult hold
 * nothing, so getOrElse returns the fallback.
 */
package com.jalrinix.types.something;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResultTest {

	@Test
	public void resultsAndNoResults() {
		Result<String> some = Result.result("x");
		assertFalse(some.isNoResult());
		assertEquals("x", some.getOrElse("default"));
		Result<String> none = Result.none();
		assertTrue(none.isNoResult());
		assertEquals("default", none.getOrElse("default"));
		// An AResult wrapping null also returns the fallback from getOrElse.
		assertEquals("default", new AResult<String>(null).getOrElse("default"));
		assertTrue(new NoResult<String>().isNoResult());
	}
}
