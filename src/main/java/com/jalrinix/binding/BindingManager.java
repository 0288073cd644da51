/*
 * Keeps one shared registry from string keys to bindings; addBinding registers under a key, and
 * rebind later calls bind with that key on each binding registered under it.
 */
package com.jalrinix.binding;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BindingManager {

	private static BindingManager instance = null;

	/**
	 * Hashtable rejects null keys, so a null key throws NullPointerException; each list keeps
	 * insertion order and holds duplicates, which are then invoked twice.
	 */
	private Map<String, List<IBinding>> bindings = new Hashtable<String, List<IBinding>>();

	public static BindingManager inst() {
		if (instance == null) {
			instance = new BindingManager();
		}
		return instance;
	}

	private BindingManager() {

	}

	public void addBinding(String key, IBinding binding) {
		if (bindings.containsKey(key) == false) {
			bindings.put(key, new ArrayList<IBinding>());
		}

		List<IBinding> binds = bindings.get(key);
		binds.add(binding);
	}

	public void rebind(String key) {
		if (bindings.containsKey(key) == false) {
			return;
		}

		List<IBinding> binds = bindings.get(key);
		for (IBinding bind : binds) {
			bind.bind(key);
		}

	}

}
