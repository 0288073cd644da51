/*
 * Marker interface with no methods, serving as the bound on ITreeNode's child type.
 */
package com.jalrinix.util;

public interface ITreeLeaf
{
}
