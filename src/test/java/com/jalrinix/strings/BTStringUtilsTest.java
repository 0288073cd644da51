/*
 * Checks the search helpers of BTStringUtils, including their edge cases.
 */
package com.jalrinix.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BTStringUtilsTest {

	@Test
	public void findsCountsAndChecksOccurrences() {
		assertTrue(BTStringUtils.regexFind("order 66 now", "\\d+"));
		assertFalse(BTStringUtils.regexFind("no digits", "\\d+"));
		// An empty pattern gives false, and an invalid regex such as "(" gives false instead of
		// throwing.
		assertFalse(BTStringUtils.regexFind("anything", ""));
		assertFalse(BTStringUtils.regexFind("a(b", "("));
		// True if any one of the given substrings occurs; with none given, the result is false.
		assertTrue(BTStringUtils.checkOccurenceInString("hello world", "xyz", "wor"));
		assertFalse(BTStringUtils.checkOccurenceInString("hello world", "xyz"));
		assertFalse(BTStringUtils.checkOccurenceInString("hello world"));
		assertTrue(BTStringUtils.contains("hello", "ell"));
		// Counts every occurrence of the character: "hello world" has three 'l's.
		assertEquals(3, BTStringUtils.countCharInString('l', "hello world"));
	}
}
