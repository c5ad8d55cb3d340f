// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): only the members this app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * Finds the item under a touch event.
 */
public abstract class ItemDetailsLookup<K> {

    /**
     * The item under e, or null when there is none.
     */
    @Nullable
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /**
     * Position and selection key of one item, and which parts of it react to touch.
     */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();

        public boolean hasSelectionKey() {
            return getSelectionKey() != null;
        }

        /**
         * True when a tap at e toggles the item's selection even while nothing is selected.
         */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
