package com.jalrinix.finitestatemachine;

/**
 * A permitted move between two state ids, named by the event that listeners receive.
 */
public class Transition {
	private final String from;
	private final String to;
	private final String eventID;

	public Transition(String from, String to, String eventID) {
		this.from = from;
		this.to = to;
		this.eventID = eventID;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getEventID() {
		return eventID;
	}
}
