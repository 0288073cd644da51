/*
 * Checks the logging facade. Each log call that passes the per-class level goes to whatever sink
 * is stored in the static BTLog.out. LastNLines keeps a bounded, newest-first history, which the
 * tests use to capture output. NetOut sends each line as an HTTP query to a local server.
 * BTLog.out is shared static state, so every test replaces it, and the @After hook restores the
 * sink captured when the test instance was built, so no sink carries over to the next test.
 */
package com.jalrinix.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class BTLogTest {
	/**
	 * Read per instance, and JUnit builds a fresh instance for each test, so this is the sink that
	 * was in place before the current test started.
	 */
	private final BTLog.IOut original = BTLog.out;

	@After
	public void restore() {
		BTLog.out = original;
	}

	@Test
	public void lastNLinesGivesEveryKeptLineNewestFirst() {
		// Capacity 3 and four lines written, so "a" is evicted and getLines returns the rest
		// newest first: d, c, b.
		BTLog.LastNLines out = new BTLog.LastNLines(3);
		for (String s : new String[] {"a", "b", "c", "d"}) {
			out.out(s);
		}
		assertEquals(Arrays.asList("d", "c", "b"), out.getLines());

		// With fewer lines than the capacity, only the lines written come back, still newest first
		// and with no padding.
		BTLog.LastNLines notFull = new BTLog.LastNLines(3);
		notFull.out("a");
		notFull.out("b");
		assertEquals(Arrays.asList("b", "a"), notFull.getLines());
	}

	@Test
	public void levelsFilterCalls() {
		BTLog.LastNLines lines = new BTLog.LastNLines(10);
		BTLog.out = lines;
		// At level info, both the debug and the stat call below are dropped and only i1 gets
		// through; calls given either the Class or the instance are filtered by this setting.
		BTLog.setLevel(BTLogTest.class, BTLog.Level.info);
		BTLog.debug(BTLogTest.class, "m", "d1");
		BTLog.info(this, "m", "i1");
		BTLog.stat(this, "m", "s1");
		// Level off drops even an error call, so e1 never appears.
		BTLog.setLevel(BTLogTest.class, BTLog.Level.off);
		BTLog.error(this, "m", "e1");
		BTLog.setLevel(BTLogTest.class, BTLog.Level.stat);
		BTLog.stat(this, "m", "s2");
		// Newest first, so s2 comes before i1; each line starts with the level name and a space
		// and ends with " : " and the message.
		List<String> got = lines.getLines();
		assertEquals(2, got.size());
		assertTrue(got.get(0), got.get(0).startsWith("STAT ") && got.get(0).endsWith(" : s2"));
		assertTrue(got.get(1), got.get(1).startsWith("INFO ") && got.get(1).endsWith(" : i1"));
	}

	@Test
	public void netOutDeliversEachLineToAnHttpServer() throws Exception {
		// The handler runs on the server's threads, so the list is synchronized and the latch lets
		// the test thread wait for both requests.
		final List<String> received = Collections.synchronizedList(new java.util.ArrayList<String>());
		final CountDownLatch latch = new CountDownLatch(2);
		// Snapshot of the live threads before the sink exists, so the idle check below looks only
		// at threads started afterwards.
		final Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		// Port 0 lets the OS pick a free port, which is read back to build the sink's URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/log", exchange -> {
			// The raw query is decoded here, so the "&" in the first message must arrive
			// percent-encoded, or the decoded text would not end with "first & line".
			received.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
			// A length of -1 sends no body, and closing the exchange ends the request so the
			// sink's call can complete.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			latch.countDown();
		});
		server.start();
		try {
			BTLog.out = new BTLog.NetOut("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
			BTLog.setLevel(BTLogTest.class, BTLog.Level.info);
			BTLog.info(this, "m", "first & line");
			BTLog.error(this, "m", "second");
			// Delivery happens off the calling thread, so the test waits up to 10 seconds instead
			// of checking right after the calls.
			assertTrue(latch.await(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
		assertEquals(2, received.size());
		for (String query : received) {
			// The two requests may arrive in either order, so each query is only required to be
			// "msg=" followed by one of the two formatted lines.
			assertTrue(query, query.startsWith("msg=INFO [") && (query.endsWith("BTLogTest::m : first & line") || query.endsWith("BTLogTest::m : second")));
		}
		// once idle, the sink's pool threads end, so they do not keep the JVM alive
		boolean ended = false;
		// Polls up to 100 times at 50 ms, about 5 seconds, until no new thread named "pool-..." is
		// left.
		for (int i = 0; i < 100 && !ended; i++) {
			Thread.sleep(50);
			ended = Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-"));
		}
		assertTrue(ended);
	}

	@Test
	public void errorLevelWritesThroughTheReplacedOut() {
		BTLog.LastNLines lines = new BTLog.LastNLines(5);
		BTLog.out = lines;
		// At level error the debug line is dropped, and the error reaches the replaced sink as
		// "ERROR ..." ending with the class's simple name, "::", the method and the message.
		BTLog.setLevel(BTLogTest.class, BTLog.Level.error);
		BTLog.debug(BTLogTest.class, "m", "dropped");
		BTLog.error(BTLogTest.class, "m", "boom");
		List<String> got = lines.getLines();
		assertEquals(1, got.size());
		assertTrue(got.get(0), got.get(0).startsWith("ERROR ") && got.get(0).endsWith("BTLogTest::m : boom"));
	}
}
