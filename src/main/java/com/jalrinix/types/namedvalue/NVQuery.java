package com.jalrinix.types.namedvalue;

import com.jalrinix.types.namedvalue.stringtranslators.NVJsonStringTranslator;

/**
 * <ul>
 * 	<li>NVQuery is the starting point for general search operations</li>
 * 	<li>NVQuery is empty if nothing was found, so it can be tested with isEmpty before reading a value; the as* methods return a sentinel value on an empty or mistyped result</li>
 * </ul>
 */
public class NVQuery {
	private final NVBase src;

	private NVQuery(NVBase src) {
		this.src = src;
	}

	/**
	 * Dotted path lookup through nested NVObjects: "a.b.c" reads a, then b inside it, then c. An
	 * empty term, a missing step or a non-object along the way gives an empty query.
	 */
	public NVQuery find(String term) {
		if (term.isEmpty()) {
			return NVQuery.empty();
		}

		if (src instanceof NVObject) {
			// Does it contain an NVObject?
			// if so, recurse on it with the remainder
			String[] parts = term.split("\\Q.\\E");

			if (parts.length > 1) {
				// Remainder after the first dot, e.g. "a.b.c" gives "b.c".
				String newTerm = term.substring(term.indexOf(".") + 1);
				String curTerm = parts[0];

				NVBase newB = findInObject((NVObject)src, curTerm);
				if (newB instanceof NVObject) {
					return new NVQuery(newB).find(newTerm);
				} else {
					// nothing to descend into
					return NVQuery.empty();
				}

			} else {
				// Find in, return result
				return new NVQuery(findInObject((NVObject)src, term));
			}

		} else {
			// not an object, nothing to search
			return new NVQuery(null);
		}
	}

	public boolean isEmpty() {
		if (src == null) {
			return true;
		}

		return false;
	}

	public String asString() {
		if (isEmpty()) {
			return "NULL";
		}

		return src.toString();
	}

	public int asInt() {

		// Returned for empty or non-NVInt results, so a stored value of Integer.MIN_VALUE + 1
		// looks the same as a miss.
		int ABERRANT = Integer.MIN_VALUE + 1;

		if (isEmpty()) {
			return ABERRANT;
		}

		if (src instanceof NVInt) {
			return ((NVInt)src).getValue();
		}

		return ABERRANT;
	}

	public double asDouble() {

		// Returned for empty or non-NVDouble results; a stored -Double.MAX_VALUE looks the same.
		double ABERRANT = -Double.MAX_VALUE;

		if (isEmpty()) {
			return ABERRANT;
		}

		if (src instanceof NVDouble) {
			return ((NVDouble)src).getValue();
		}

		return ABERRANT;
	}

	public boolean asBoolean() {

		// A stored false looks the same as a missing or mistyped value.
		boolean ABERRANT = false;

		if (isEmpty()) {
			return ABERRANT;
		}

		if (src instanceof NVBoolean) {
			return ((NVBoolean)src).getValue();
		}

		return ABERRANT;
	}

	public NVList asList() {

		// Gives null instead of a sentinel for empty or non-list results.
		if (isEmpty()) {
			return null;
		}

		if (src instanceof NVList) {
			return (NVList)src;
		}

		return null;
	}

	public long asLong() {

		// Returned for empty or non-NVLong results; a stored -Long.MAX_VALUE looks the same.
		long ABERRANT = -Long.MAX_VALUE;

		if (isEmpty()) {
			return ABERRANT;
		}

		if (src instanceof NVLong) {
			return ((NVLong)src).getValue();
		}

		return ABERRANT;

	}

	/**
	 * Returns the value only if the current result is an NVString,
	 * "NULL" if empty and "ILLEGAL FORMAT" otherwise.
	 */
	public String asStringStrict() {
		if (isEmpty()) {
			return "NULL";
		}

		if (src instanceof NVString) {
			return ((NVString)src).getValue();

		} else {
			return "ILLEGAL FORMAT";
		}
	}

	/**
	 * Builds a query over the given JSON string.
	 */
	public static NVQuery string(String s) {
		// The whole string is parsed here, before any find.
		return new NVQuery( new NVJsonStringTranslator().from(s));
	}

	public static NVQuery obj(NVObject obj) {
		return new NVQuery(obj);
	}

	public static NVQuery empty() {
		return new NVQuery(null);
	}


	private static NVBase findInObject(NVObject obj, String term) {
		for (String k : obj.keys()) {
			if (k.equals(term)) {
				return obj.value(k);
			}
		}
		return null;
	}
}
