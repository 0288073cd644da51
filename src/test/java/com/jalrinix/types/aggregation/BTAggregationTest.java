/*
 * Tests BTAggregation.group, which gets a fresh result from createResult and then passes each
 * element, along with the full list, to group to fold into that result.
 */
package com.jalrinix.types.aggregation;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class BTAggregationTest {

	@Test
	public void groupFoldsEachElementIntoOneResult() {
		Map<Integer, Integer> byLength = BTAggregation.group(new IGrouper<Map<Integer, Integer>, String>() {
			public Map<Integer, Integer> createResult() {
				return new TreeMap<>();
			}
			public void group(String element, List<String> elements, Map<Integer, Integer> result) {
				// Counts strings per length: "a" and "d" give 1→2, "bb" and "cc" give 2→2, and
				// "eee" gives 3→1.
				result.merge(element.length(), 1, Integer::sum);
			}
		}, List.of("a", "bb", "cc", "d", "eee"));
		assertEquals(Map.of(1, 2, 2, 2, 3, 1), byLength);
	}
}
