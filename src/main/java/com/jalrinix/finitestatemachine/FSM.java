/*
 * Runs a finite state machine whose states are stored by id and whose moves must follow registered
 * from-to transitions. prepare enters an initial state; each later gotoState calls the old state's
 * exit, then the new state's enter, then the listeners for the transition's event id. resolve
 * passes each tick to the current state's evaluate, which receives the machine and so can trigger
 * moves.
 */
package com.jalrinix.finitestatemachine;

import com.jalrinix.log.BTLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FSM {
	private final Map<String, FSMState> states = new HashMap<String, FSMState>();
	private String id;
	private String currentState;
	/**
	 * Kept in insertion order; a lookup takes the first transition matching both ids, and that
	 * transition's event id decides which listeners fire.
	 */
	private List<Transition> transitions = new ArrayList<Transition>();
	private Map<String, List<ITransitionEventListener>> transitionListeners = new HashMap<String, List<ITransitionEventListener>>();
	
	public void addTransition(String from, String to, String eventID) {
		this.transitions.add(new Transition(from, to, eventID));
	}
	
	public void addTransitionListener(String eventID, ITransitionEventListener listener) {
		List<ITransitionEventListener> listeners = this.transitionListeners.get(eventID);
		if (listeners==null) {
			listeners = new ArrayList<ITransitionEventListener>();
			this.transitionListeners.put(eventID, listeners);
		}
		listeners.add(listener);
	}
	
	public interface ITransitionEventListener {
		void stateChanged(String event, FSMState oldState, FSMState newState);
	}
	
	/**
	 * The id is set on the state before storing, so any state already under that id is replaced.
	 */
	public void addState(String id, FSMState state) {
		state.setId(id);
		this.states.put(state.getId(), state);
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getCurrentStateID() {
		return this.currentState;
	}
	
	public FSMState getCurrentState() {
		return this.states.get(this.currentState);
	}
	
	public void prepare() {
		// HashMap order is unspecified, so with several initial states which one is entered is not
		// defined; with none, only the error is logged and no state becomes current.
		for (String stateID : states.keySet()) {
			FSMState state = states.get(stateID);
			if (state.getType()==FSMState.FSMStateTypes.initial) {
				this.gotoState(state.getId());
				return;
			}
		}
		BTLog.error(this, "prepare", "no initial state specified");
	}
	
	public FSMState getState(String stateID) {
		return this.states.get(stateID);
	}
	
	public boolean isEnd() {
		try {
			// A current id with no stored state makes getType throw NullPointerException, which is
			// caught below and reported as not an end.
			if (this.states.get(this.currentState).getType()==FSMState.FSMStateTypes.end) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			BTLog.error(this, "isEnd", "Current state is incorrect " + this.currentState);
			return false;
		}		
	}
	
	public Transition getTransitionByStates(String from, String to) {
		for (Transition transition : this.transitions) {
			if (transition.getFrom().equals(from) && transition.getTo().equals(to)) {
				return transition;
			}
		}
		return null;
	}
	
	public boolean gotoState(String newStateID, Object... vars) {
		FSMState newState = this.states.get(newStateID);
		if (newState==null) {
			BTLog.debug(this, "gotoState", "No state found for " + newStateID);
			return false;
		} 
		FSMState oldState = null;
		Transition transition = null;
		// The first move, with no current state, needs no transition, so enter gets a null old
		// state and no listener runs. Later, going from idle to run needs a registered idle-to-run
		// transition, or the call returns false with idle still current.
		if (currentState!=null) {
			transition = this.getTransitionByStates(this.currentState, newStateID);
			if (transition==null) {
				BTLog.error(this, "gotoState", "illegal transition from " + this.currentState + " to " + newStateID);
				return false;
			}
			oldState = this.states.get(currentState);
			oldState.getHandler().exit(oldState, newState);
		}
		this.currentState = newStateID;
		newState.getStateVariables().clear();
		newState.getStateVariables().make(vars);
		newState.getHandler().enter(oldState, newState);
		
		// Listeners run after enter, so they see the new state already current.
		if (transition!=null) {
			final List<ITransitionEventListener> listeners = this.transitionListeners.get(transition.getEventID());
			if (listeners!=null) {
				for (final ITransitionEventListener listener : listeners) {
					listener.stateChanged(transition.getEventID(), oldState, newState);
				}
			}
		}
		
		BTLog.debug(this, "gotoState", "state transition complete for " + newState.getId());
		return true;
	}
	
	public void resolve(double dt) {
		if (this.currentState==null) {
			BTLog.error(this, "resolve", "current state not set...maybe call prepare");
		}
		final FSMState state = this.states.get(this.currentState);
		if (state==null) {
			BTLog.error(this, "resolve", "no current state");
			return;
		} 
		state.getHandler().evaluate(this, state, dt);
	}
	
	public final FSMState addState(String stateId) {
		return this.addState(stateId, FSMState.FSMStateTypes.any);
	}
	
	public final FSMState addState(String stateId, FSMState.FSMStateTypes type) {
		final FSMState newState = new FSMState();
		newState.setId(stateId);
		newState.setType(type);
		this.states.put(newState.getId(), newState);
		return newState; 
	}
}
