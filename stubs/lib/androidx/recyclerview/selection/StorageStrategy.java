// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): only the members this app calls.
package androidx.recyclerview.selection;

/**
 * Tells the tracker the type of its keys.
 */
public abstract class StorageStrategy<K> {

    StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>() {
        };
    }
}
