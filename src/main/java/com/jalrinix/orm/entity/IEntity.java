package com.jalrinix.orm.entity;

/**
 * Base entity class
 */
public interface IEntity {
    public String getId();

    /**
     * Holds the ID kept by setPrevId.
     */
    public String getPrevId();

    // preserves the previous ID
    public void setPrevId(String id);

}
