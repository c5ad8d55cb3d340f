// Stand-in for the unserved library com.zhuinden.simplestack: only the members this app calls.
package com.zhuinden.simplestack;

/**
 * Applies a state change of the Backstack to the screen (for example by swapping fragments) and
 * then calls the callback; the next state change waits for that call.
 */
public interface StateChanger {

    void handleStateChange(StateChange stateChange, Callback completionCallback);

    interface Callback {
        void stateChangeComplete();
    }
}
