/*
 * Maps keys to no-argument callbacks and runs the one registered for a given key.
 */
package com.jalrinix.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DumbFunctionTable<T>
{
	private Map<T, DumbFunction> mcla_functionTable = new HashMap<T, DumbFunction>();

	public DumbFunctionTable(Class cl_keyClass)
	{
		// Replaces the initializer's map; add throws ClassCastException for a key that is not a
		// cl_keyClass instance.
		mcla_functionTable = Collections.checkedMap(new HashMap<T, DumbFunction>(), cl_keyClass, DumbFunction.class);
	}

	public void add(T theKey, DumbFunction cl_store)
	{
		mcla_functionTable.put(theKey, cl_store);
	}

	public void invoke(T theKey)
	{
		// An unregistered key does nothing; re-adding a key replaces its callback.
		DumbFunction lcl_fn = mcla_functionTable.get(theKey);
		if(lcl_fn != null)
			lcl_fn.invoke();
	}
	public Set<T> keys()
	{
		return mcla_functionTable.keySet();
	}
}
