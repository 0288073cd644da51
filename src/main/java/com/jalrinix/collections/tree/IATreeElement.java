/*
 * Contract for a tree node that links to a parent, holds bounded data and keeps a child list.
 */
package com.jalrinix.collections.tree;

import java.util.List;

public interface IATreeElement<T extends IATreeData> {
	public IATreeElement<T> getParent();
	public void setParent(IATreeElement parent);
	
	public T getData();
	public void setData(T data);
	
	public void addChild(IATreeElement<T> child);
	public List<IATreeElement<T>> getChildren();
	
	public boolean hasChildren();
}
