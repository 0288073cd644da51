/*
 * String-keyed store of values of any type, filled from alternating key and value arguments.
 */
package com.jalrinix.util;

import java.util.HashMap;
import java.util.Map;

public class VariablesMap
{
	private Map<String, Object> mcla_vars;

	public VariablesMap()
	{
		mcla_vars = new HashMap<String, Object>();
	}

	public VariablesMap with(Object...cla_keyValuePairs)
	{
		// An odd count stores nothing and returns null, not this.
		if(cla_keyValuePairs.length % 2 != 0)
			return null;

		for(int li_temp = 0; li_temp < cla_keyValuePairs.length; li_temp+=2)
		{
			// Keys are stringified with toString; a repeated key keeps its last value, so
			// with("a", 1, "a", 2) stores a as 2.
			mcla_vars.put(cla_keyValuePairs[li_temp].toString(), cla_keyValuePairs[li_temp + 1]);
		}
		return this;
	}

	public <T> T get(String str_key)
	{
		// The cast is unchecked, so a wrong type fails where the caller assigns the result.
		return (T)mcla_vars.get(str_key);
	}

	public void update(String str_key, Object cl_value)
	{
		mcla_vars.put(str_key, cl_value);
	}

	public void clear()
	{
		mcla_vars.clear();
	}
}
