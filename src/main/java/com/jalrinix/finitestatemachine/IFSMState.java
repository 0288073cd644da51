/*
 * Declares IFSMState, an interface with no members.
 */
package com.jalrinix.finitestatemachine;

public interface IFSMState {
}
