/*
 * Empty marker type that bounds the data a tree element holds.
 */
package com.jalrinix.collections.tree;

public interface IATreeData {

}
