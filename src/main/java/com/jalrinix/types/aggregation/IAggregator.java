/*
 * Empty marker interface, typed by the element type being aggregated.
 */
package com.jalrinix.types.aggregation;

public interface IAggregator<T> {
	
}
