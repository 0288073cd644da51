/*
 * Callback applied to one item of type T that returns a result of type R.
 */
package com.jalrinix.util;

public interface IVisitor<R,T>
{
	R visit(T item);
}
