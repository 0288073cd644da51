/*
 * Optional value holder; the subclass, chosen by none or result, fixes what isNoResult answers.
 */
package com.jalrinix.types.something;

public abstract class Result<T>
{
	private T mcl_result;


	public Result(T mcl_result)
	{
		this.mcl_result = mcl_result;
	}

	public static Result none()
	{
		return new NoResult();
	}

	public static <T> Result<T> result(T cl_r)
	{
		return new AResult(cl_r);
	}


	public T get()
	{
		return mcl_result;
	}

	public void set(T cl_r)
	{
		mcl_result = cl_r;
	}

	public abstract boolean isNoResult();

	/**
	 * Tests the held value, not the subclass, so an AResult holding null also returns cl_default.
	 */
	public T getOrElse(T cl_default)
	{
		if(mcl_result == null)
			return cl_default;
		return mcl_result;
	}
}
