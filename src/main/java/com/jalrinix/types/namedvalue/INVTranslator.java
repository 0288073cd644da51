/*
 * Two-way conversion between values of type T and named-value trees.
 */
package com.jalrinix.types.namedvalue;

public interface INVTranslator<T> {
	public T to( NVBase clNV );
	public NVBase from( T clT );
}
