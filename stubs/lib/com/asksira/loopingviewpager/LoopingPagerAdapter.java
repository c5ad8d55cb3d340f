// Stand-in for the unserved library com.asksira.loopingviewpager: only the members this app calls.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A PagerAdapter over a list of items for LoopingViewPager. When infinite (and there is more than
 * one item) it holds two extra pages: a copy of the last item before the first and a copy of the
 * first item after the last, so the pager can wrap around. Subclasses inflate and bind the page
 * views; list positions passed to them are always indices into the item list.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private final List<T> itemList;
    private final boolean isInfinite;

    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected Context getContext() {
        return context;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    /**
     * Items in the list, without the two wrap-around copies.
     */
    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * The view type of the item at listPosition; one type unless overridden.
     */
    protected int getItemViewType(int listPosition) {
        return 0;
    }

    /**
     * Creates the view of a page; it is not yet attached to container.
     */
    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    /**
     * Fills the page view with the item at listPosition.
     */
    protected abstract void bindView(View convertView, int listPosition, int viewType);

    /**
     * True when the pager pages hold the two wrap-around copies.
     */
    boolean hasWrapPages() {
        return isInfinite && getListCount() > 1;
    }

    /**
     * The item index shown by the pager page at position.
     */
    int toListPosition(int position) {
        if (!hasWrapPages()) {
            return position;
        }
        int count = getListCount();
        if (position == 0) {
            return count - 1;
        }
        if (position == count + 1) {
            return 0;
        }
        return position - 1;
    }

    @Override
    public int getCount() {
        return hasWrapPages() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
