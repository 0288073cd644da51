/*
 * Tests PausableCallbackThread, which calls doWork repeatedly on a worker thread, with the
 * constructor argument (5 here) setting the pace, until it is paused. setWorkPaused(true) stops
 * the calls and setWorkPaused(false) resumes them. Calling startWork after a pause must reuse the
 * one worker thread. The sleeps are much longer than the pace so the counts are stable.
 */
package com.jalrinix.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class PausableCallbackThreadTest {

	@Test
	public void workRunsOnTheTimerAndStopsWhilePaused() throws Exception {
		final AtomicInteger ticks = new AtomicInteger();
		PausableCallbackThread worker = new PausableCallbackThread(5) {
			@Override
			protected void doWork() {
				ticks.incrementAndGet();
			}
		};
		worker.startWork();
		assertFalse(worker.isWorkPaused());
		Thread.sleep(100);
		assertTrue(ticks.get() > 0);

		worker.setWorkPaused(true);
		assertTrue(worker.isWorkPaused());
		// Waits 50 ms first so a call already under way can finish before the count is sampled;
		// the next 100 ms must add nothing.
		Thread.sleep(50);
		int paused = ticks.get();
		Thread.sleep(100);
		assertEquals(paused, ticks.get());

		worker.setWorkPaused(false);
		Thread.sleep(100);
		assertTrue(ticks.get() > paused);
		// Pauses again so the worker stops calling doWork once the test ends.
		worker.setWorkPaused(true);
	}

	@Test
	public void startingAgainAfterAPauseKeepsOneWorkerThread() throws Exception {
		final Set<Thread> workers = ConcurrentHashMap.newKeySet();
		PausableCallbackThread worker = new PausableCallbackThread(5) {
			@Override
			protected void doWork() {
				// Records every thread that runs doWork; a set size of 1 shows the restart did not
				// start a second worker.
				workers.add(Thread.currentThread());
			}
		};
		worker.startWork();
		worker.setWorkPaused(true);
		worker.startWork();
		Thread.sleep(100);
		worker.setWorkPaused(true);
		assertEquals(1, workers.size());
	}
}
