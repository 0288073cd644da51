/*
 * Wraps a Gson array as a single-pass cursor: next() advances an index and remembers the current
 * element, which the as and get accessors then read. Because iterator() returns the object itself,
 * a for-each loop shares that cursor. A second loop over the same instance yields nothing unless
 * start() resets it first.
 */
package com.jalrinix.json.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

public class BTJsonArray implements Iterator<JsonElement>, Iterable<JsonElement> {
	private JsonArray mcl_array;
	/**
	 * -1 means before the first element; hasNext compares index+1 with the size.
	 */
	private int mi_index = -1;
	private JsonElement mcl_current;

	public BTJsonArray(JsonArray mcl_array) {
		this.mcl_array = mcl_array;
	}

	public void start() {
		mi_index = -1;
	}

	@Override
	public boolean hasNext() {
		if (mi_index + 1 < mcl_array.size()) {
			return true;
		}
		return false;
	}

	public int size() {
		return mcl_array.size();
	}

	@Override
	public JsonElement next() {
		mi_index++;
		mcl_current = mcl_array.get(mi_index);
		return mcl_current;
	}

	@Override
	public void remove() {

	}

	@Override
	public Iterator<JsonElement> iterator() {
		return this;
	}

	public JsonObject asObject() {
		// The current element is null until next() has run, so these accessors throw a
		// NullPointerException before then.
		return mcl_current.getAsJsonObject();
	}

	public BTJsonObj asBTObject() {
		return new BTJsonObj(mcl_current.getAsJsonObject());
	}

	public String asString() {
		return mcl_current.getAsString();
	}

	public String asString(int i) {
		// The indexed forms neither use nor move the cursor.
		return mcl_array.get(i).getAsString();
	}

	public BTJsonObj asBTObject(int i) {
		return new BTJsonObj(mcl_array.get(i).getAsJsonObject());
	}

	public int asInt() {
		return mcl_current.getAsInt();
	}

	public boolean asBoolean() {
		return mcl_current.getAsBoolean();
	}

	public JsonArray asArray() {
		return mcl_current.getAsJsonArray();
	}

	public String getString(String str_key) {
		// A missing key makes get return null, and this call then throws.
		return asObject().get(str_key).getAsString();
	}

	public int getInt(String str_key) {
		return asObject().get(str_key).getAsInt();
	}

	public boolean getBoolean(String str_key) {
		return asObject().get(str_key).getAsBoolean();
	}

	public JsonObject getObject(String str_key) {
		return asObject().getAsJsonObject(str_key);
	}

	public JsonArray getArray(String str_key) {
		return asObject().getAsJsonArray(str_key);
	}

}
