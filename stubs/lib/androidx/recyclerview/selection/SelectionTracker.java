// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): only the members this app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the selected keys of a RecyclerView's items. A tap on an item toggles its selection when
 * the tap is in the item's selection hotspot, or when something is already selected. Each change
 * is checked with the SelectionPredicate; the changed item is rebound (notifyItemChanged with
 * SELECTION_CHANGED_MARKER) and the observers are told.
 */
public final class SelectionTracker<K> {

    /** Payload of the notifyItemChanged calls made for selection changes. */
    private static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final Set<K> selection = new LinkedHashSet<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<? super K> keyProvider;
    private final SelectionPredicate<? super K> predicate;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<? super K> keyProvider,
            SelectionPredicate<? super K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    /**
     * A copy of the current selection.
     */
    public Selection<K> getSelection() {
        // Each call returns a new copy, so later changes do not show in it. The library's tracker
        // returns a live view of its selection instead and offers copySelection for a copy.
        return new Selection<>(selection);
    }

    public boolean isSelected(@Nullable K key) {
        return key != null && selection.contains(key);
    }

    /**
     * Selects (or deselects) each of keys the predicate allows.
     *
     * @return true when the selection changed
     */
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            changed |= setSelected(key, selected);
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    private void toggle(K key, boolean selected) {
        if (setSelected(key, selected)) {
            notifySelectionChanged();
        }
    }

    private boolean setSelected(K key, boolean selected) {
        if (key == null || selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) {
            return false;
        }
        if (selected && !predicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(selection)) {
                selection.remove(other);
                notifyItemChanged(other);
            }
        }
        if (selected) {
            selection.add(key);
        } else {
            selection.remove(key);
        }
        notifyItemChanged(key);
        return true;
    }

    private void notifyItemChanged(K key) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /**
     * Toggles the item under a tap.
     */
    @SuppressWarnings("unchecked")
    void onItemTapped(ItemDetailsLookup.ItemDetails<?> details, MotionEvent e) {
        if (details == null || !details.hasSelectionKey()) {
            return;
        }
        if (selection.isEmpty() && !details.inSelectionHotspot(e)) {
            return;
        }
        int position = details.getPosition();
        K key = (K) details.getSelectionKey();
        boolean select = !selection.contains(key);
        if (position == RecyclerView.NO_POSITION || !predicate.canSetStateAtPosition(position, select)) {
            return;
        }
        toggle(key, select);
    }

    /**
     * Builds a tracker over a RecyclerView and attaches its touch handling.
     */
    public static final class Builder<K> {

        private final RecyclerView recyclerView;
        private final ItemKeyProvider<? super K> keyProvider;
        private final ItemDetailsLookup<? super K> detailsLookup;
        private SelectionPredicate<? super K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /**
         * selectionId names the selection (for saved state); storage tells the key type.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<? super K> keyProvider,
                ItemDetailsLookup<? super K> detailsLookup, StorageStrategy<K> storage) {
            // selectionId and storage are ignored here, so the selection is never saved or
            // restored with instance state and no argument is checked. The library's Builder
            // checks its arguments and uses storage to save the selection.
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<? super K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final SelectionTracker<K> tracker = new SelectionTracker<>(recyclerView, keyProvider, predicate);
            final int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            final long tapTimeout = ViewConfiguration.getLongPressTimeout();
            // Only single taps reach the tracker here, so a long press, a drag or a mouse band
            // never selects anything. In the library, a long press on an item that has a selection
            // key starts a selection.
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                private float downX;
                private float downY;
                private long downTime = -1;

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getX();
                            downY = e.getY();
                            downTime = e.getEventTime();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop) {
                                downTime = -1;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // A tap: released near where it went down, before a long press.
                            if (downTime >= 0 && e.getEventTime() - downTime < tapTimeout
                                    && Math.abs(e.getX() - downX) <= touchSlop
                                    && Math.abs(e.getY() - downY) <= touchSlop) {
                                tracker.onItemTapped(detailsLookup.getItemDetails(e), e);
                            }
                            downTime = -1;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            downTime = -1;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            return tracker;
        }
    }

    /**
     * Decides which items may be selected or deselected.
     */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /**
     * Told of selection changes.
     */
    public abstract static class SelectionObserver<K> {

        public void onSelectionChanged() {
        }
    }
}
