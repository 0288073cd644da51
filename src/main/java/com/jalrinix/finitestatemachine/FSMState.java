/*
 * Holds one state of the machine: its id, its type (any unless set), a variable object that the
 * machine resets through clear and make on each entry, and the handler the machine calls on enter,
 * exit and evaluate.
 */
package com.jalrinix.finitestatemachine;

import com.jalrinix.types.namedvalue.NVObject;

import java.util.ArrayList;
import java.util.List;

public class FSMState {
	private String id;
	private FSMStateTypes type;
	private List<String> toStates = null;
	/**
	 * Defaults to an adapter whose methods do nothing, so a state works without setHandler; the
	 * machine calls the handler with no null check.
	 */
	private IStateLogicHandler handler = new StateLogicHandlerAdapter();
	private NVObject vars;
	
	public enum FSMStateTypes {
		initial,
		end,
		any
	}
	
	public interface IStateLogicHandler<T extends FSMState> {
		void enter(T from, T to);
		void exit(T from, T to);
		void evaluate(FSM fsm, T current, double dt);
	}
		public static class StateLogicHandlerAdapter implements IStateLogicHandler<FSMState> {
			public void enter(FSMState from, FSMState to) {}
			public void exit(FSMState from, FSMState to) {}
			public void evaluate(FSM fsm, FSMState current, double dt) {}
		}

	public FSMState() {
		toStates = new ArrayList<String>();
		vars = new NVObject();
		this.type = FSMStateTypes.any;
	}
	
	public NVObject getStateVariables() {
		return vars;
	}
	
	public void setHandler(IStateLogicHandler handler) {
		this.handler = handler;
	}
	
	public IStateLogicHandler getHandler() {
		return this.handler;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public FSMStateTypes getType() {
		return type;
	}

	public void setType(FSMStateTypes value) {
		type = value;
	}

	/**
	 * Stores the target's id as it is now, so ids must be set before states are linked.
	 */
	public void addToState(FSMState toState) {
		toStates.add(toState.getId());
	}
	
	public void addToStates(FSMState... toStates) {
		for (FSMState st : toStates) {
			this.toStates.add(st.getId());
		}
	}
}
