// Stand-in for the unserved library com.zhuinden.simplestack: only the members this app calls.
package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * A history of navigation keys. Each change (goTo, setHistory) becomes a StateChange handed to the
 * StateChanger; changes made while one is in progress, or while no StateChanger is set, wait in
 * order and run once the previous one is completed and a StateChanger is set. The first state
 * change (from nothing to the initial keys) runs when the first StateChanger is set.
 */
public class Backstack {

    private final Deque<Pending> pending = new ArrayDeque<>();
    private List<Object> history = Collections.emptyList();
    private StateChanger stateChanger;
    private Pending inProgress;

    public Backstack(List<?> initialKeys) {
        if (initialKeys == null || initialKeys.isEmpty()) {
            throw new IllegalArgumentException("The initial history must contain at least one key");
        }
        pending.add(new Pending(new ArrayList<>(initialKeys), StateChange.REPLACE));
    }

    /**
     * Sets the StateChanger and runs the state changes waiting for one.
     */
    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        runNext();
    }

    /**
     * Later state changes wait until a StateChanger is set again.
     */
    public void removeStateChanger() {
        stateChanger = null;
    }

    /**
     * The top key of the history, counting the changes still waiting to run.
     */
    @SuppressWarnings("unchecked")
    public <T> T top() {
        List<Object> keys = targetHistory();
        return keys.isEmpty() ? null : (T) keys.get(keys.size() - 1);
    }

    /**
     * Goes back to key when it is in the history (dropping the keys above it), else puts it on
     * top.
     */
    public void goTo(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("A key cannot be null");
        }
        List<Object> keys = new ArrayList<>(targetHistory());
        int index = keys.indexOf(key);
        int direction;
        if (index == keys.size() - 1) {
            direction = StateChange.REPLACE;
        } else if (index >= 0) {
            keys = new ArrayList<>(keys.subList(0, index + 1));
            direction = StateChange.BACKWARD;
        } else {
            keys.add(key);
            direction = StateChange.FORWARD;
        }
        enqueue(new Pending(keys, direction));
    }

    /**
     * Replaces the whole history with newHistory.
     */
    public void setHistory(List<?> newHistory, int direction) {
        if (newHistory == null || newHistory.isEmpty()) {
            throw new IllegalArgumentException("The new history must contain at least one key");
        }
        enqueue(new Pending(new ArrayList<>(newHistory), direction));
    }

    /**
     * The history as it is once the waiting state changes have run.
     */
    private List<Object> targetHistory() {
        if (!pending.isEmpty()) {
            return pending.peekLast().keys;
        }
        if (inProgress != null) {
            return inProgress.keys;
        }
        return history;
    }

    private void enqueue(Pending change) {
        pending.add(change);
        runNext();
    }

    private void runNext() {
        if (stateChanger == null || inProgress != null || pending.isEmpty()) {
            return;
        }
        final Pending change = pending.poll();
        inProgress = change;
        StateChange stateChange = new StateChange(history, change.keys, change.direction);
        stateChanger.handleStateChange(stateChange, () -> complete(change));
    }

    private void complete(Pending change) {
        if (inProgress != change) {
            return;
        }
        history = Collections.unmodifiableList(change.keys);
        inProgress = null;
        runNext();
    }

    private static final class Pending {
        final List<Object> keys;
        final int direction;

        Pending(List<Object> keys, int direction) {
            this.keys = keys;
            this.direction = direction;
        }
    }
}
