/*
 * Iterable set of query results that also reports a total via countAll.
 */
package com.jalrinix.orm.query;

public interface IResultSet<T> extends Iterable<T> {

    public long countAll();

}
