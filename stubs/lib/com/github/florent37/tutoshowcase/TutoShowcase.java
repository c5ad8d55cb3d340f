// Stand-in for the unserved library com.github.florent37.tutoshowcase (the fork with a two-callback Listener): only the members this app calls.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A tour step drawn over an activity: a dimmed layer over the whole window with holes (circles
 * or rounded rectangles) around the views it highlights, and a content layout on top. The layer
 * is added to the activity's decor view as soon as the showcase is created (hidden until show()),
 * so the activity can find and adjust the content views before showing. Tapping the dimmed layer,
 * or a view named by withDismissView, dismisses it.
 */
public final class TutoShowcase {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xCC000000;

    private final Activity activity;
    private final FrameLayout container;
    private final ShowcaseLayer layer;
    private Listener listener;
    private boolean shown;
    private boolean dismissed;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        container.setClickable(true);
        container.setOnClickListener(v -> dismiss());
        layer = new ShowcaseLayer(activity);
        container.addView(layer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With true, the content keeps clear of the status and navigation bars.
     */
    public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        container.setFitsSystemWindows(fitsSystemWindows);
        container.requestApplyInsets();
        return this;
    }

    /**
     * Inflates layout as the content shown over the dimmed layer.
     */
    public TutoShowcase setContentView(@LayoutRes int layout) {
        View content = LayoutInflater.from(activity).inflate(layout, container, false);
        container.addView(content);
        return this;
    }

    public TutoShowcase setBackgroundColor(@ColorInt int color) {
        layer.backgroundColor = color;
        layer.invalidate();
        return this;
    }

    /**
     * A click on the content view with viewId dismisses the showcase.
     */
    public TutoShowcase withDismissView(@IdRes int viewId) {
        View view = container.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> dismiss());
        }
        return this;
    }

    public TutoShowcase onClickContentView(@IdRes int viewId, View.OnClickListener onClickListener) {
        View view = container.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * The activity view with viewId, to highlight.
     */
    public ViewActions on(@IdRes int viewId) {
        return new ViewActions(this, activity.findViewById(viewId));
    }

    /**
     * view, to highlight; a null view highlights nothing.
     */
    public ViewActions on(View view) {
        return new ViewActions(this, view);
    }

    /**
     * Shows the showcase, then tells the listener it is shown (onCompleted). Does nothing once
     * shown or dismissed.
     */
    public TutoShowcase show() {
        if (shown || dismissed) {
            return this;
        }
        shown = true;
        container.setVisibility(View.VISIBLE);
        container.bringToFront();
        if (listener != null) {
            listener.onCompleted();
        }
        return this;
    }

    /**
     * Removes the showcase from the window and tells the listener (onDismissed). Does nothing the
     * second time.
     */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Told when the showcase is up (onCompleted) and when it is gone (onDismissed). Both do
     * nothing unless overridden.
     */
    public interface Listener {
        default void onDismissed() {
        }

        default void onCompleted() {
        }
    }

    /**
     * Highlights for one view of the activity.
     */
    public static final class ViewActions {

        private final TutoShowcase showcase;
        private final View view;

        ViewActions(TutoShowcase showcase, View view) {
            this.showcase = showcase;
            this.view = view;
        }

        /** A circle around the view. */
        public ViewActions addCircle() {
            return addCircle(1f);
        }

        /** A circle around the view, its radius scaled by ratio. */
        public ViewActions addCircle(float ratio) {
            if (view != null) {
                showcase.layer.add(new Hole(view, true, ratio, 0f, 0));
            }
            return this;
        }

        /** A rounded rectangle around the view. */
        public ViewActions addRoundRect() {
            return addRoundRect(showcase.activity.getResources().getDisplayMetrics().density * 8f, 0);
        }

        /** A rectangle around the view with corners of cornerRadius px, padding px larger on each side. */
        public ViewActions addRoundRect(float cornerRadius, int padding) {
            if (view != null) {
                showcase.layer.add(new Hole(view, false, 1f, cornerRadius, padding));
            }
            return this;
        }

        public TutoShowcase show() {
            return showcase.show();
        }
    }

    /**
     * One highlighted view and the shape of its hole.
     */
    private static final class Hole {
        final View view;
        final boolean circle;
        final float ratio;
        final float cornerRadius;
        final int padding;

        Hole(View view, boolean circle, float ratio, float cornerRadius, int padding) {
            this.view = view;
            this.circle = circle;
            this.ratio = ratio;
            this.cornerRadius = cornerRadius;
            this.padding = padding;
        }
    }

    /**
     * The dimmed layer with its holes, placed where the highlighted views are in the window.
     */
    private static final class ShowcaseLayer extends View {

        private final List<Hole> holes = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] ownLocation = new int[2];
        int backgroundColor = DEFAULT_BACKGROUND_COLOR;

        ShowcaseLayer(Context context) {
            super(context);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        void add(Hole hole) {
            holes.add(hole);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(backgroundColor);
            getLocationInWindow(ownLocation);
            for (Hole hole : holes) {
                View view = hole.view;
                if (view.getWidth() == 0 && view.getHeight() == 0) {
                    continue;
                }
                view.getLocationInWindow(location);
                float left = location[0] - ownLocation[0];
                float top = location[1] - ownLocation[1];
                RectF bounds = new RectF(left - hole.padding, top - hole.padding,
                        left + view.getWidth() + hole.padding, top + view.getHeight() + hole.padding);
                if (hole.circle) {
                    float radius = Math.max(bounds.width(), bounds.height()) / 2f * hole.ratio;
                    canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, clearPaint);
                } else {
                    canvas.drawRoundRect(bounds, hole.cornerRadius, hole.cornerRadius, clearPaint);
                }
            }
        }
    }
}
