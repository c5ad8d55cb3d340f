// Stand-in for the unserved library com.zhuinden.simplestack: only the members this app calls.
package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An immutable list of navigation keys; the last one is the top (the shown screen).
 */
public final class History<T> extends AbstractList<T> {

    private final List<T> keys;

    History(Collection<? extends T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    /**
     * A history of key alone.
     */
    public static <T> History<T> single(T key) {
        if (key == null) {
            throw new IllegalArgumentException("A key cannot be null");
        }
        return new History<>(Collections.singletonList(key));
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }
}
