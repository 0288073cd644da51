package com.jalrinix.types.tuples;

/**
 * A pair of values. The fields are public, so callers may also assign them directly.
 */
public class Tuple2<A, B> {
	public A v1;
	public B v2;

	public Tuple2( A v1, B v2 ) {
		this.v1 = v1;
		this.v2 = v2;
	}

	public A getV1() {
		return v1;
	}

	public B getV2() {
		return v2;
	}

	public void setV1( A v1 ) {
		this.v1 = v1;
	}
}
