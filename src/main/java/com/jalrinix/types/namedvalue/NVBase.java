package com.jalrinix.types.namedvalue;

/**
 * Base of every node in the named-value tree, holding one value of type T. toString gives the
 * value's text, so leaves print as their raw value.
 */
public class NVBase<T> {
	private T value;

	public NVBase() {
		super();
	}

	public NVBase( T value ) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public void setValue( T value ) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf( value );
	}
}
