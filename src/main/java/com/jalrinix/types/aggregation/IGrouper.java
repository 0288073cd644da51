/*
 * Grouping strategy: createResult supplies the accumulator, and group adds one element.
 */
package com.jalrinix.types.aggregation;

import java.util.List;

public interface IGrouper<O, T> extends IAggregator<T> {
	public O createResult();
	
	public void group(T element, List<T> elements, O result);
}
