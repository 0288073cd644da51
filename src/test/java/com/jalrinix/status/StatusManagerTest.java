/*
 * Tests StatusManager, whose get() gives access to shared state keyed by ID. A status added
 * through one reference is read back through a new get() call, and an unknown or removed ID reads
 * as "No status". The state outlives the test, so the ID is removed at the end.
 */
package com.jalrinix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StatusManagerTest {

	@Test
	public void statusesAreAddedReadAndRemoved() {
		StatusManager status = StatusManager.get();
		assertEquals("No status", status.getStatus("upload"));
		assertFalse(status.hasID("upload"));
		status.addStatus("upload", "50%");
		assertEquals("50%", StatusManager.get().getStatus("upload"));
		assertTrue(status.hasID("upload"));
		status.removeID("upload");
		assertFalse(status.hasID("upload"));
		assertEquals("No status", status.getStatus("upload"));
	}
}
