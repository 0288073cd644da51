/*
 * Checked exception that only passes its message to Exception.
 */
package com.jalrinix.exceptions;

public class IncorrectParameterException extends Exception {
	public IncorrectParameterException(String msg) {
		super(msg);
	}
}
