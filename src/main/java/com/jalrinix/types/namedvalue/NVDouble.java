/*
 * Double-typed named value; both constructors pass straight through to NVBase.
 */
package com.jalrinix.types.namedvalue;

public class NVDouble extends NVBase<Double> {

	public NVDouble() {
		super();
	}

	public NVDouble( Double value ) {
		super( value );
	}

}
