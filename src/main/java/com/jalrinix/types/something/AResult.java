/*
 * Result that always reports having a value, even when it holds null.
 */
package com.jalrinix.types.something;

public class AResult<T> extends Result<T>
{
	public AResult(T mcl_result)
	{
		super(mcl_result);
	}

	@Override public boolean isNoResult()
	{
		return false;
	}
}
