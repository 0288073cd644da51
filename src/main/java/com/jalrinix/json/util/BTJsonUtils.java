/*
 * Builds Gson objects from alternating key and value arguments, reads status and result envelopes
 * from raw JSON text, and searches parsed trees either depth-first for a member name or along a
 * dotted path. Each envelope helper parses the text again and returns its default (false, null or
 * 0) when the top level is not an object. A typed array iterator backs arrayToList.
 */
package com.jalrinix.json.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BTJsonUtils {

	public static JsonObject fromStringVars(String... cla_vals) {
		JsonObject lcl_obj = new JsonObject();
		// Arguments alternate key and value, so ("a","1","b","2") gives {"a":"1","b":"2"}; an odd
		// count throws ArrayIndexOutOfBoundsException when the missing last value is read.
		for (int li_i = 0; li_i < cla_vals.length; li_i += 2) {
			lcl_obj.addProperty(cla_vals[li_i].toString(), cla_vals[li_i + 1].toString());
		}
		return lcl_obj;
	}

	public static JsonObject fromVars(Object... cla_vals) {
		JsonObject lcl_obj = new JsonObject();
		for (int li_i = 0; li_i < cla_vals.length; li_i += 2) {
			Object lcl_val = cla_vals[li_i + 1];
			// JsonElement values are nested as they are and everything else goes through toString,
			// so ("n", 5) stores the string "5", not a number.
			if (lcl_val instanceof JsonElement) {
				lcl_obj.add(cla_vals[li_i].toString(), (JsonElement) lcl_val);
			} else {
				lcl_obj.addProperty(cla_vals[li_i].toString(), lcl_val.toString());
			}
		}
		return lcl_obj;
	}

	public static boolean checkThatStatusIsFailed(String str_result) {
		return checkStatus(str_result, "fail");
	}

	public static boolean checkThatStatusIsOK(String str_result) {
		return checkStatus(str_result, "ok");
	}

	public static String getResultAsString(String str_result) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			return lcl_obj.getString("result");
		}
		return null;
	}

	public static double getResultAsDouble(String str_result) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			return lcl_obj.getDouble("result");
		}
		return 0;
	}

	public static String getIDFromResult(String str_result) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			// getObject gives null when result is missing or not an object, so that case ends in a
			// NullPointerException here rather than a null return.
			return lcl_obj.getObject("result").getString("id");
		}
		return null;
	}

	public static String getStringFromResult(String str_result, String key) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			return lcl_obj.getObject("result").getString(key);
		}
		return null;
	}

	public static double getDoubleFromResult(String str_result, String key) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			return lcl_obj.getObject("result").getDouble(key);
		}
		return 0;
	}

	public static BTJsonArray getResultAsJsonArray(String str_result) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			return lcl_obj.getArray("result");
		}
		return null;
	}

	public static boolean checkStatus(String str_result, String str_stat) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(str_result);
		if (lcl_el instanceof JsonObject) {
			BTJsonObj lcl_obj = new BTJsonObj((JsonObject) lcl_el);
			String lstr_stat = lcl_obj.getString("status");
			// The comparison is exact and case-sensitive, and a missing status never matches.
			if (lstr_stat != null && lstr_stat.equals(str_stat)) {
				return true;
			}
		}
		return false;
	}
	
	public static JsonObject findObj(JsonObject obj, String name){
		Object o = findFirst(obj, name);
		if(o!=null && o instanceof JsonObject){
			return (JsonObject)o;
		}
		return null;
	}
	
	public static JsonArray findArray(JsonObject obj, String name){
		Object o = findFirst(obj, name);
		if(o!=null && o instanceof JsonArray){
			return (JsonArray)o;
		}
		return null;
	}

	/**
	 * Checks the object's own members before descending, then recurses into object-valued members
	 * in entry order; arrays are not searched. For {"a":{"x":1},"x":2} and the name x, the result
	 * is 2.
	 */
	public static Object findFirst(Object obj, String name){
		
		if(!(obj instanceof JsonObject)){ return null; }

		JsonObject jo = (JsonObject)obj;
		
		try{
			if(jo.has(name)){
				return jo.get(name);
			}

			Iterator<Map.Entry<String, JsonElement>> it = jo.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, JsonElement> k = it.next();
				if(k.getValue() instanceof JsonObject){
					Object o = findFirst(k.getValue(), name);
					if(o!=null){
						return o;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static JsonObject queryObj(JsonObject obj, String term){
		Object o = query(obj, term);
		if(o!=null && o instanceof JsonObject){
			return (JsonObject)o;
		}
		return null;
	}

	public static JsonArray queryArray(JsonObject obj, String term){
		Object o = query(obj, term);
		if(o!=null && o instanceof JsonArray){
			return (JsonArray)o;
		}
		return null;
	}
	
	public static Object query(JsonObject obj, String term){
		// \Q.\E quotes the dot so the split is on literal periods: "a.b" gives the parts a and b.
		String[] parts = term.split("\\Q.\\E");
		
		Object o = obj;
		
		try{
			for(String p : parts){

				// A part reached while the current value is not an object is skipped, so {"a":5}
				// with "a.b" returns 5. A missing member of an object returns null.
				if(o instanceof JsonObject){
					if(!((JsonObject)o).has(p)){
						return null;
					}
					o = ((JsonObject)o).get(p);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return o;
	}
	
	public static <T> JsonArrayIterator<T> it(JsonArray ar){ 
		return new JsonArrayIterator<T>(ar);
	}

	/**
	 * Iterates a JsonArray with each element cast to T. The cast is unchecked, so a wrong T shows
	 * up where the caller uses the element, not in next(). Like BTJsonArray, it is its own
	 * iterator and serves one pass.
	 */
	public static class JsonArrayIterator<T> implements Iterable<T>, Iterator<T> {
		private JsonArray arr;
		private int i = -1;

		public JsonArrayIterator(JsonArray arr) {
			this.arr = arr;
		}

		@Override
		public Iterator<T> iterator() {
			return this;
		}

		@Override
		public boolean hasNext() {
			if (i + 1 < arr.size()) {
				return true;
			}
			return false;
		}

		@Override
		public T next() {
			i++;
			// Calling next() past the end lands here: the index error is printed and null is
			// returned.
			try {
				return (T) arr.get(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void remove() {

		}

	}
	
	/** use this method as a convenience for converting a json array into a list of json objects */
	public static List<JsonObject> arrayToList(JsonArray a){
		List<JsonObject> vs = new ArrayList<JsonObject>();
		// The for-each assigns each element to JsonObject, so an element of another JSON type
		// throws ClassCastException here.
		for(JsonObject o : new JsonArrayIterator<JsonObject>(a)){
			vs.add(o);
		}
		return vs;
	}
}
