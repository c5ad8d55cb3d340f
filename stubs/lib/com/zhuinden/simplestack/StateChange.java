// Stand-in for the unserved library com.zhuinden.simplestack: only the members this app calls.
package com.zhuinden.simplestack;

import java.util.List;

/**
 * One move of the Backstack from its previous history to a new one.
 */
public final class StateChange {

    /** The new history replaces the old one (also the first state change). */
    public static final int REPLACE = 0;
    /** Keys were removed from the top (going back). */
    public static final int BACKWARD = -1;
    /** A key was added on top (going forward). */
    public static final int FORWARD = 1;

    private final History<Object> previousKeys;
    private final History<Object> newKeys;
    private final int direction;

    StateChange(List<Object> previousKeys, List<Object> newKeys, int direction) {
        this.previousKeys = new History<>(previousKeys);
        this.newKeys = new History<>(newKeys);
        this.direction = direction;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getPreviousKeys() {
        return (History<T>) previousKeys;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getNewKeys() {
        return (History<T>) newKeys;
    }

    /**
     * The top of the previous history, or null on the first state change.
     */
    @SuppressWarnings("unchecked")
    private <T> T topPreviousKey() {
        return previousKeys.isEmpty() ? null : (T) previousKeys.get(previousKeys.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T> T topNewKey() {
        return (T) newKeys.get(newKeys.size() - 1);
    }

    /**
     * True when the shown screen stays the same (an equal key on top before and after).
     */
    public boolean isTopNewKeyEqualToPrevious() {
        Object previousTop = topPreviousKey();
        return previousTop != null && previousTop.equals(topNewKey());
    }

    /**
     * How the new history came from the previous one: REPLACE, BACKWARD or FORWARD.
     */
    public int getDirection() {
        return direction;
    }
}
