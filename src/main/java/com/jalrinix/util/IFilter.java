/*
 * Visitor that answers true or false for each item, as Filters.filter uses it.
 */
package com.jalrinix.util;

public interface IFilter<T> extends IVisitor<Boolean, T>
{
}
