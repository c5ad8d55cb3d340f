// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): only the members this app calls.
package androidx.recyclerview.selection;

import androidx.annotation.Nullable;

/**
 * Maps adapter positions to stable selection keys and back.
 */
public abstract class ItemKeyProvider<K> {

    /** Every item has a key, whether or not it is bound. */
    public static final int SCOPE_MAPPED = 0;
    /** Only items that are (or were recently) bound are known. */
    public static final int SCOPE_CACHED = 1;

    /**
     * scope is SCOPE_MAPPED or SCOPE_CACHED; the tracker only looks up items it was told about, so
     * both work the same here.
     */
    protected ItemKeyProvider(int scope) {
    }

    /**
     * The key of the item at position, or null when it has none.
     */
    @Nullable
    public abstract K getKey(int position);

    /**
     * The position of the item with key, or RecyclerView.NO_POSITION.
     */
    public abstract int getPosition(K key);
}
