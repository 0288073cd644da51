/*
 * Feeds canned answers to BTScanner through a replaced System.in and captures its prompts from
 * System.out, restoring both streams in finally.
 */
package com.jalrinix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BTScannerTest {

	@Test
	public void scannerReadsAnswersFromStandardInput() {
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream prompts = new ByteArrayOutputStream();
		// Answers are consumed in order. A name comes first. A blank line gives the default,
		// Paris. Then maybe is refused and asked again, Y gives true, and n gives false.
		System.setIn(new ByteArrayInputStream("Ada\n  \nmaybe\nY\nn\n".getBytes()));
		System.setOut(new PrintStream(prompts));
		try {
			BTScanner scanner = BTScanner.inst();
			assertEquals("Ada", scanner.askForString("Name?", "nobody"));
			assertEquals("Paris", scanner.askForString("City?", "Paris"));
			assertTrue(scanner.askForYesOrNo("Go?"));
			assertFalse(scanner.askForYesOrNo("Stop?"));
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		// Prompts with a default show it, and Go? appears twice because maybe was refused.
		assertEquals("Name? (default=nobody) City? (default=Paris) Go? Go? Stop? ", prompts.toString());
	}
}
