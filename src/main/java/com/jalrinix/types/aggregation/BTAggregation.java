package com.jalrinix.types.aggregation;

import java.util.List;

/**
 * Aggregation helpers.
 */
public class BTAggregation {

	/**
	 * group - Performs a grouping operation.
	 * 
	 * @param grouper
	 * @param elements
	 */
	public static<O, T> O group(IGrouper<O, T> grouper, List<T> elements) {
		// Each call also gets the full list, so the grouper can compare an element against all the
		// others.
		O result = grouper.createResult();
		for (T el : elements) {
			grouper.group(el, elements, result);
		}
		return result;
	}
}
