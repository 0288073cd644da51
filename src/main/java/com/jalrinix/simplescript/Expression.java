/*
 * Runtime-retained method annotation whose value is a space-separated statement pattern.
 */
package com.jalrinix.simplescript;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Expression {
	public String value();
}
