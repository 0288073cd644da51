/*
 * Lazily created, process-wide singleton that stores status messages by id. Every accessor is
 * synchronized on the instance. getStatus returns the text "No status" for unknown ids instead of
 * null.
 */
package com.jalrinix.status;

import java.util.HashMap;
import java.util.Map;

public class StatusManager {
	private static StatusManager inst;
	
	public static synchronized StatusManager get() {
		if (inst == null) {
			inst = new StatusManager();
		}
		return inst;
	}
	
	private Map<String, String> mcla_status = new HashMap<String, String>(); 
	
	public synchronized void addStatus(String id, String msg) {
		mcla_status.put(id, msg);
	}
	
	public synchronized String getStatus(String id) {
		if (!mcla_status.containsKey(id)) {
			return "No status";
		} else {
			return mcla_status.get(id);
		}
	}
	
	public synchronized void removeID(String id) {
		mcla_status.remove(id);
	}
	
	public synchronized boolean hasID(String id) {
		return mcla_status.containsKey(id);
	}
}
