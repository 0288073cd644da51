package com.jalrinix.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class BTLogTest {
	private final BTLog.IOut original = BTLog.out;

	@After
	public void restore() {
		BTLog.out = original;
	}

	@Test
	public void lastNLinesGivesEveryKeptLineNewestFirst() {
		BTLog.LastNLines out = new BTLog.LastNLines(3);
		for (String s : new String[] {"a", "b", "c", "d"}) {
			out.out(s);
		}
		assertEquals(Arrays.asList("d", "c", "b"), out.getLines());

		BTLog.LastNLines notFull = new BTLog.LastNLines(3);
		notFull.out("a");
		notFull.out("b");
		assertEquals(Arrays.asList("b", "a"), notFull.getLines());
	}

	@Test
	public void errorLevelWritesThroughTheReplacedOut() {
		BTLog.LastNLines lines = new BTLog.LastNLines(5);
		BTLog.out = lines;
		BTLog.setLevel(BTLogTest.class, BTLog.Level.error);
		BTLog.debug(BTLogTest.class, "m", "dropped");
		BTLog.error(BTLogTest.class, "m", "boom");
		List<String> got = lines.getLines();
		assertEquals(1, got.size());
		assertTrue(got.get(0), got.get(0).startsWith("ERROR ") && got.get(0).endsWith("BTLogTest::m : boom"));
	}
}
