/*
 * Result holding null that always reports that it has no value.
 */
package com.jalrinix.types.something;

public class NoResult<T> extends Result<T>
{
	public NoResult()
	{
		super(null);
	}


	@Override public boolean isNoResult()
	{
		return true;
	}
}
