/*
 * Callback run by BindingManager.rebind with the key being rebound.
 */
package com.jalrinix.binding;

public interface IBinding {
	public void bind(String property);
}
