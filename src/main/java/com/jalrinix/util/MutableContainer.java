/*
 * Holds one value that can be read and replaced after construction.
 */
package com.jalrinix.util;

public class MutableContainer<T>
{
	private T v;

	public MutableContainer(T cl_v)
	{
		v = cl_v;
	}

	public T get()
	{
		return v;
	}

	public void set(T cl_v)
	{
		this.v = cl_v;
	}
}
