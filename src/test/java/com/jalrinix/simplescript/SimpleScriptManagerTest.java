/*
 * Tests SimpleScriptManager, which matches plain-text lines against the @Expression patterns on
 * methods of registered objects. Each $name word binds to a parameter and is converted to that
 * parameter's type. A line that does not match a pattern exactly runs nothing.
 */
package com.jalrinix.simplescript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimpleScriptManagerTest {

	public static class Steps {
		/**
		 * Records each call's converted arguments so the test can see which methods ran and with
		 * what values.
		 */
		final List<Object> calls = new ArrayList<Object>();

		@Expression("add $a to $b")
		public void add(int a, int b) {
			calls.add(a + b);
		}

		@Expression("scale by $f")
		public void scale(double f) {
			calls.add(f);
		}

		@Expression("say $word")
		public void say(String word) {
			calls.add(word);
		}
	}

	@Test
	public void linesRunTheMatchingAnnotatedMethod() {
		Steps steps = new Steps();
		SimpleScriptManager manager = new SimpleScriptManager();
		manager.registerScriptable(steps);

		// "2" and "40" are converted to ints and added to give 42; "2.5" below becomes a double.
		manager.execute("add 2 to 40");
		manager.execute("scale by 2.5");
		manager.execute("say hello");
		// None of these three match: one uses another literal word, one has a doubled space, and
		// one is capitalized, so literal words, spacing and case must match exactly.
		manager.execute("add 2 and 40");
		manager.execute("add  2 to 40");
		manager.execute("Say hello");
		assertEquals(List.of(42, 2.5, "hello"), steps.calls);

		assertSame(steps, manager.getScriptableByClass(Steps.class));
		// The vocabulary lists each registered pattern followed by a newline.
		String vocab = manager.getScriptsVocab();
		assertTrue(vocab, vocab.contains("add $a to $b\n") && vocab.contains("scale by $f\n") && vocab.contains("say $word\n"));
	}
}
