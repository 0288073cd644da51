/*
 * Tests small helpers: VariablesMap, built from alternating key and value arguments;
 * DumbFunctionTable, which runs actions by key; and Filters.filter, which appends matches to an
 * existing list.
 */
package com.jalrinix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void variablesMapTakesPairs() {
		VariablesMap vars = new VariablesMap().with("a", 1, "b", "two");
		// get infers its return type from the target, so no cast is needed when assigning to int.
		int a = vars.get("a");
		assertEquals(1, a);
		assertEquals("two", vars.get("b"));
		// An odd number of arguments leaves a key without a value, and with returns null instead
		// of the map.
		assertNull(vars.with("odd"));
		vars.update("a", 5);
		assertEquals(Integer.valueOf(5), vars.get("a"));
		vars.clear();
		assertNull(vars.get("b"));
	}

	@Test
	public void functionTableInvokesByKey() {
		final MutableContainer<Integer> calls = new MutableContainer<>(0);
		DumbFunctionTable<String> table = new DumbFunctionTable<>(String.class);
		table.add("inc", () -> calls.set(calls.get() + 1));
		table.invoke("inc");
		table.invoke("inc");
		// An unknown key is ignored rather than throwing, so the count stays at 2.
		table.invoke("missing");
		assertEquals(Integer.valueOf(2), calls.get());
		// "inc" was added once, so the table has one key.
		assertEquals(1, table.keys().size());
	}

	@Test(expected = ClassCastException.class)
	public void functionTableRejectsKeysOfAnotherClass() {
		DumbFunctionTable raw = new DumbFunctionTable(String.class);
		// The raw type bypasses the generic check; the key class given to the constructor is
		// enforced at add time, so an Integer key throws ClassCastException.
		raw.add(Integer.valueOf(1), () -> { });
	}

	@Test
	public void filterAppendsMatchesInOrder() {
		// The existing 0 stays first, and the odd values follow in source order.
		List<Integer> kept = new ArrayList<>(List.of(0));
		Filters.filter(n -> n % 2 == 1, List.of(1, 2, 3, 5, 6), kept);
		assertEquals(List.of(0, 1, 3, 5), kept);
	}
}
