/*
 * Runs BTJsonUtils, BTJsonObj, BTJsonArray and BTQuery against one fixed document: a meta object
 * holding id and tags, and an items array of two objects. It covers search by member name at any
 * depth, dotted path queries, typed getters with their defaults, and array walking.
 */
package com.jalrinix.json.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BTJsonUtilsTest {
	private final JsonObject doc = JsonParser.parseString(
			"{\"meta\":{\"id\":\"7\",\"tags\":[\"x\",\"y\"]},\"items\":[{\"n\":1},{\"n\":2}]}").getAsJsonObject();

	@Test
	public void findArraySearchesNestedObjects() {
		// findArray finds tags nested inside meta as well as items at the top level, and gives
		// null when the named member is an object.
		assertEquals(2, BTJsonUtils.findArray(doc, "tags").size());
		assertEquals(2, BTJsonUtils.findArray(doc, "items").size());
		assertNull(BTJsonUtils.findArray(doc, "meta"));
	}

	@Test
	public void membersAndNestedLookUps() {
		JsonObject o = BTJsonUtils.fromVars("a", 5, "nested", BTJsonUtils.fromStringVars("k", "v"));
		assertEquals("5", o.get("a").getAsString());
		assertEquals("v", BTJsonUtils.findObj(o, "nested").get("k").getAsString());
		assertEquals("7", BTJsonUtils.findObj(doc, "meta").get("id").getAsString());
		assertNull(BTJsonUtils.findObj(doc, "missing"));

		// query returns the JSON element itself, so its string form keeps the quotes, which are
		// stripped before comparing.
		assertEquals("7", BTJsonUtils.query(doc, "meta.id").toString().replace("\"", ""));
		assertEquals(2, BTJsonUtils.queryArray(doc, "meta.tags").size());
		assertNull(BTJsonUtils.queryObj(doc, "meta.tags"));
		assertNull(BTJsonUtils.query(doc, "meta.nope"));

		BTJsonObj meta = new BTJsonObj(doc).getObject("meta");
		assertEquals("7", meta.getString("id"));
		// The string id 7 also reads as a long, while a missing member gives null as a string and
		// false as a boolean.
		assertEquals(7, meta.getLong("id"));
		assertNull(meta.getString("nope"));
		assertFalse(meta.getBoolean("nope"));
		assertEquals("7", new BTJsonObj(doc).getStringFromChild("meta", "id"));
		// A child that is an array rather than an object gives the empty string.
		assertEquals("", new BTJsonObj(doc).getStringFromChild("items", "id"));
		assertNull(new BTJsonObj(doc).getArray("meta"));
		assertEquals("7", BTQuery.getObj(doc.toString(), "meta").getString("id"));
		assertNull(BTQuery.getObj(doc.toString(), "meta.tags"));
	}

	@Test
	public void arrayWalks() {
		JsonArray items = doc.getAsJsonArray("items");
		List<JsonObject> list = BTJsonUtils.arrayToList(items);
		assertEquals(2, list.get(1).get("n").getAsInt());

		int sum = 0;
		for (JsonElement e : BTJsonUtils.<JsonElement>it(items)) {
			sum += e.getAsJsonObject().get("n").getAsInt();
		}
		assertEquals(3, sum);

		BTJsonArray walk = new BTJsonObj(doc).getArray("items");
		List<Integer> ns = new ArrayList<>();
		for (JsonElement e : walk) {
			// getInt reads from the walk's current element, which the for-each loop advances.
			// After the loop the walk is spent until start rewinds it.
			ns.add(walk.getInt("n"));
		}
		assertEquals(List.of(1, 2), ns);
		assertFalse(walk.hasNext());
		walk.start();
		assertTrue(walk.hasNext());
		assertEquals(2, walk.asBTObject(1).getLong("n"));
	}
}
