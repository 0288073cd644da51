/*
 * Integer-typed named value; both constructors pass straight through to NVBase.
 */
package com.jalrinix.types.namedvalue;

public class NVInt extends NVBase<Integer> {

	public NVInt() {
		super();
	}

	public NVInt( Integer value ) {
		super( value );
	}

}
