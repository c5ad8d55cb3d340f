// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): only the members this app calls.
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The selected keys, in the order they were selected. The tracker returns a copy.
 */
public class Selection<K> implements Iterable<K> {

    final Set<K> keys;

    Selection(Set<K> keys) {
        this.keys = new LinkedHashSet<>(keys);
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(keys).iterator();
    }
}
