/*
 * Boolean-typed named value, used by NVObject and NVList for Boolean inputs.
 */
package com.jalrinix.types.namedvalue;

public class NVBoolean extends NVBase<Boolean> {

	public NVBoolean() {
		super();
	}
	public NVBoolean(Boolean value) {
		super(value);
	}

}
