/*
 * String-typed named value; NVDSL, NVList and NVObject wrap text in it.
 */
package com.jalrinix.types.namedvalue;

public class NVString extends NVBase<String> {

	public NVString() {
		super();
	}
	
	public NVString( String v ) {
		super( v );
	}

}
