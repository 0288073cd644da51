package com.jalrinix.json.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BTQuery {

	public static BTJsonObj getObj(String src, String q) {
		JsonParser lcl_p = new JsonParser();
		JsonElement lcl_el = lcl_p.parse(src);
		return recurse(lcl_el, q);
	}

	/**
	 * Consumes one dotted segment per call. Only objects are returned, so a path that is missing a
	 * segment, or ends on an array or primitive, gives null. An empty term returns the root itself
	 * if it is an object.
	 */
	private static BTJsonObj recurse(JsonElement el, String term) {
		if (term.isEmpty()) {
			//we are done, return element
			if (el.isJsonObject()) {
				return new BTJsonObj(el.getAsJsonObject());
			}
			return null;
		}
		if (!el.isJsonObject()) {
			return null;
		}

		int li_index = term.indexOf('.');
		String lstr_part = term;
		if (li_index != -1) {
			lstr_part = term.substring(0, li_index);
		}

		JsonObject lcl_par = el.getAsJsonObject();
		if (!lcl_par.has(lstr_part)) {
			return null;
		}

		// continue with the rest of the path after the dot, or stop at the last part
		String lstr_rest = li_index != -1 ? term.substring(li_index + 1) : "";
		return recurse(lcl_par.get(lstr_part), lstr_rest);
	}
}
