// Stand-in for the unserved library com.asksira.loopingviewpager: only the members this app calls.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, with an infinite LoopingPagerAdapter, wraps from the last item to the first
 * and back: it starts on the first real page and, when a swipe settles on one of the adapter's
 * wrap-around copies, jumps without animation to the real page it copies. It also turns pages by
 * itself every few seconds between resumeAutoScroll() and pauseAutoScroll(), except while the
 * user drags.
 */
public class LoopingViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScroll = this::scrollToNextPage;
    private OnIndicatorProgressListener indicatorProgressListener;
    private boolean autoScrollResumed;
    private boolean dragging;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerAdapter adapter = getAdapter();
                if (indicatorProgressListener == null || adapter == null) {
                    return;
                }
                int listPosition = adapter instanceof LoopingPagerAdapter
                        ? ((LoopingPagerAdapter<?>) adapter).toListPosition(position) : position;
                indicatorProgressListener.onIndicatorProgress(listPosition, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    handler.removeCallbacks(autoScroll);
                } else if (state == SCROLL_STATE_IDLE) {
                    dragging = false;
                    jumpFromWrapPage();
                    scheduleAutoScroll();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).hasWrapPages()) {
            setCurrentItem(1, false);
        }
        scheduleAutoScroll();
    }

    /**
     * Dots an indicator needs: the items of the list, without the wrap-around copies.
     */
    public int getIndicatorCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter) {
            return ((LoopingPagerAdapter<?>) adapter).getListCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Told of every scroll step as (index of the item being left, progress 0..1 towards the next
     * item, which after the last item is the first).
     */
    public void setOnIndicatorProgress(OnIndicatorProgressListener listener) {
        indicatorProgressListener = listener;
    }

    public void resumeAutoScroll() {
        autoScrollResumed = true;
        scheduleAutoScroll();
    }

    public void pauseAutoScroll() {
        autoScrollResumed = false;
        handler.removeCallbacks(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private void scheduleAutoScroll() {
        handler.removeCallbacks(autoScroll);
        if (autoScrollResumed && !dragging) {
            handler.postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS);
        }
    }

    private void scrollToNextPage() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        // From a wrap-around copy, the next page follows the real page it copies.
        jumpFromWrapPage();
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = 0;
        }
        setCurrentItem(next, true);
        scheduleAutoScroll();
    }

    /**
     * Leaves a wrap-around copy for the real page it shows.
     */
    private void jumpFromWrapPage() {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof LoopingPagerAdapter) || !((LoopingPagerAdapter<?>) adapter).hasWrapPages()) {
            return;
        }
        int count = ((LoopingPagerAdapter<?>) adapter).getListCount();
        if (getCurrentItem() == 0) {
            setCurrentItem(count, false);
        } else if (getCurrentItem() == count + 1) {
            setCurrentItem(1, false);
        }
    }

    /**
     * Receives the pager's scroll progress in item indices.
     */
    public interface OnIndicatorProgressListener {
        void onIndicatorProgress(int selectingPosition, float progress);
    }
}
