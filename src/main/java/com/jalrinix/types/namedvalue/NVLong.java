/*
 * Long-typed named value, the wrapper NVObject and NVList use for Long inputs.
 */
package com.jalrinix.types.namedvalue;

public class NVLong extends NVBase<Long> {

	public NVLong() {
		super();
	}
	
	public NVLong( Long l ) {
		super( l );
	}

}
