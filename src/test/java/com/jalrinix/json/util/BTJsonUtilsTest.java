package com.jalrinix.json.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class BTJsonUtilsTest {
	private final JsonObject doc = JsonParser.parseString(
			"{\"meta\":{\"id\":\"7\",\"tags\":[\"x\",\"y\"]},\"items\":[{\"n\":1},{\"n\":2}]}").getAsJsonObject();

	@Test
	public void findArraySearchesNestedObjects() {
		assertEquals(2, BTJsonUtils.findArray(doc, "tags").size());
		assertEquals(2, BTJsonUtils.findArray(doc, "items").size());
		assertNull(BTJsonUtils.findArray(doc, "meta"));
	}
}
