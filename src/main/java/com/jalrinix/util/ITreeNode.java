/*
 * Node that takes children of one leaf type through addChild.
 */
package com.jalrinix.util;

public interface ITreeNode<T extends ITreeLeaf>
{
	void addChild(T leaf);
}
