/*
 * Appends to cla_filtered, in order, each element of cla_data the filter accepts; cla_filtered is
 * not cleared first.
 */
package com.jalrinix.util;

import java.util.List;

public class Filters
{
	public static <T> void filter(IFilter<T> cl_filter, List<T> cla_data, List<T> cla_filtered)
	{
		for(T lcl_part : cla_data)
		{
			if(cl_filter.visit(lcl_part))
				cla_filtered.add(lcl_part);
		}
	}
}
