/*
 * Callback with no arguments and no result, which DumbFunctionTable stores and runs.
 */
package com.jalrinix.util;

public interface DumbFunction
{
	void invoke();
}
