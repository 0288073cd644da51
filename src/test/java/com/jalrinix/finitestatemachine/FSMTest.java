/*
 * Builds a three-state machine, idle to run to done. It checks that gotoState follows only
 * registered transitions from the current state and that state variables travel with a move. It
 * also checks the order in which the transition listener and run's handler callbacks fire.
 */
package com.jalrinix.finitestatemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FSMTest {

	@Test
	public void onlyRegisteredTransitionsPassAndListenersFire() {
		final List<String> seen = new ArrayList<String>();
		FSM fsm = new FSM();
		fsm.addState("idle", FSMState.FSMStateTypes.initial);
		FSMState run = fsm.addState("run");
		fsm.addState("done", FSMState.FSMStateTypes.end);
		fsm.addTransition("idle", "run", "start");
		fsm.addTransition("run", "done", "finish");
		fsm.addTransitionListener("start", (event, from, to) -> seen.add(event + ":" + from.getId() + "->" + to.getId()));
		run.setHandler(new FSMState.StateLogicHandlerAdapter() {
			@Override
			public void exit(FSMState from, FSMState to) {
				seen.add("exit " + from.getId());
			}
			@Override
			public void evaluate(FSM machine, FSMState current, double dt) {
				seen.add("evaluate " + current.getId() + " " + dt);
			}
		});

		// prepare runs after all states, transitions and listeners are added and leaves the
		// initial state, idle, current.
		fsm.prepare();
		assertEquals("idle", fsm.getCurrentStateID());
		assertFalse(fsm.isEnd());
		// done exists but no transition reaches it from idle, and nowhere is not a state; both
		// calls return false and leave idle current.
		assertFalse(fsm.gotoState("done"));
		assertFalse(fsm.gotoState("nowhere"));
		assertEquals("idle", fsm.getCurrentStateID());

		// Arguments after the target id are name, value pairs stored as run's state variables.
		assertTrue(fsm.gotoState("run", "speed", 3, "name", "fast"));
		assertEquals(3, run.getStateVariables().value("speed").getValue());
		assertEquals("fast", run.getStateVariables().valueAsString("name"));
		fsm.resolve(0.5);
		assertTrue(fsm.gotoState("done"));
		assertTrue(fsm.isEnd());
		assertEquals("finish", fsm.getTransitionByStates("run", "done").getEventID());
		assertEquals(List.of("start:idle->run", "evaluate run 0.5", "exit run"), seen);
	}
}
