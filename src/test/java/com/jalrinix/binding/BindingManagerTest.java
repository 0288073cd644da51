/*
 * Checks that rebinding a key calls each binding under that key in the order they were added,
 * passing the key along, and that an unknown key calls nothing.
 */
package com.jalrinix.binding;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BindingManagerTest {

	@Test
	public void rebindCallsEveryBindingUnderTheKey() {
		final List<String> calls = new ArrayList<>();
		BindingManager manager = BindingManager.inst();
		manager.addBinding("colour", p -> calls.add("first " + p));
		manager.addBinding("colour", p -> calls.add("second " + p));
		manager.addBinding("size", p -> calls.add("size " + p));

		// The manager is fetched again through inst, so this only reaches the bindings added above
		// if inst hands back the same manager.
		BindingManager.inst().rebind("colour");
		BindingManager.inst().rebind("unknown");
		assertEquals(List.of("first colour", "second colour"), calls);
	}
}
