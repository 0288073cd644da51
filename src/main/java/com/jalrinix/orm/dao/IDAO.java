package com.jalrinix.orm.dao;

import com.jalrinix.orm.entity.IEntity;
import com.jalrinix.orm.query.IQuery;
import com.jalrinix.orm.query.IResultSet;

import java.util.List;

/**
 * Data access for a single entity type.
 */
public interface IDAO<T extends IEntity> {

    public void clear();


    // operations on single table
    public Object save(T entity);
    public T newInstance();
    public T getByID(String sID);
    /**
     * Looks up an entity by the ID kept through IEntity.setPrevId.
     */
    public T getByPreviousID(String prevId);
    public T getFromID(Object nativeId);
    public List<T> getByIds(List<String> list);
    public List<T> getByIds(String[] ids);
    public void showAll();
    public void showAll(IQuery q);
    // select *
    public IResultSet<T> findAll();


    // returns a random entity
    public T findRandom();

    // returns the object at that offset or null
    public T getAt(long lOffset);

    public void deleteFrom(T entity);

}
