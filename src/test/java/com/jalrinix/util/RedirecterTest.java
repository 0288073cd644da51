/*
 * Tests the stream redirecters, threads that read a process's output and pass it to a delegate.
 * LineRedirecter passes whole lines. CharRedirecter passes each character together with the text
 * read so far on its line, and sends a line event at each newline.
 */
package com.jalrinix.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RedirecterTest {

	private static Process printf(String text) throws Exception {
		// Runs the system printf, which turns each "\n" escape into a newline; printf must be on
		// the PATH.
		return new ProcessBuilder("printf", text).start();
	}

	@Test
	public void processOutputReachesTheLineDelegate() throws Exception {
		final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
		LineRedirecter redirecter = new LineRedirecter(printf("one\\ntwo\\n").getInputStream(), lines::add);
		redirecter.start();
		// Waits up to 10 seconds for the reader to reach the end of the stream before the lines
		// are checked.
		redirecter.join(10000);
		assertEquals(List.of("one", "two"), lines);
	}

	@Test
	public void processOutputReachesTheCharDelegate() throws Exception {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		CharRedirecter redirecter = new CharRedirecter(printf("ab\\nc").getInputStream(), new CharRedirecter.ICharDelegate() {
			public void line(String str) {
				events.add("line " + str);
			}
			public void handleChar(char c, String soFar) {
				events.add(c + "|" + soFar);
			}
		});
		redirecter.start();
		redirecter.join(10000);
		// The newline is not reported as a character: it emits "line ab" and resets the text so
		// far, and the trailing "c" has no newline, so no line event follows it.
		assertEquals(List.of("a|", "b|a", "line ab", "c|"), events);
	}
}
