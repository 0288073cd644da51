/*
 * Checked exception that only passes its message to Exception.
 */
package com.jalrinix.exceptions;

public class NotSupportedException extends Exception {
	public NotSupportedException(String msg) {
		super(msg);
	}
}
