/*
 * Exposes the query's underlying value of type T through getNative.
 */
package com.jalrinix.orm.query;

public interface IQuery<T> {
    public T getNative();
}
