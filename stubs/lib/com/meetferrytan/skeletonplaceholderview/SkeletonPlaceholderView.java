// Stand-in for the unserved library com.meetferrytan.skeletonplaceholderview: only the members this app calls.
package com.meetferrytan.skeletonplaceholderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A loading placeholder shaped like a real item: skinView inflates the item's layout as an
 * invisible template (so it takes the item's size and arrangement) and draws each bone, in a light
 * gray, over the template view with the bone's id. A bone whose id is not in the template draws
 * nothing.
 */
public class SkeletonPlaceholderView extends FrameLayout {

    private final Paint bonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Bone> bones = new ArrayList<>();
    private final RectF viewBounds = new RectF();
    private View template;

    public SkeletonPlaceholderView(Context context) {
        this(context, null);
    }

    public SkeletonPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bonePaint.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
    }

    /**
     * Replaces the template with layoutRes and the bones drawn over it.
     */
    public void skinView(@LayoutRes int layoutRes, Bone... bones) {
        removeAllViews();
        template = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        template.setVisibility(INVISIBLE);
        addView(template);
        this.bones.clear();
        this.bones.addAll(Arrays.asList(bones));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (template == null) {
            return;
        }
        for (Bone bone : bones) {
            View view = template.findViewById(bone.getViewId());
            if (view == null || !boundsInThis(view)) {
                continue;
            }
            bone.draw(canvas, viewBounds, bonePaint);
        }
    }

    /**
     * Puts view's rectangle, in this view's coordinates, into viewBounds; false when view is not
     * laid out inside this view.
     */
    private boolean boundsInThis(View view) {
        float left = 0f;
        float top = 0f;
        View current = view;
        while (current != this) {
            left += current.getLeft();
            top += current.getTop();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            current = (View) parent;
            if (current != this) {
                left -= current.getScrollX();
                top -= current.getScrollY();
            }
        }
        viewBounds.set(left, top, left + view.getWidth(), top + view.getHeight());
        return true;
    }
}
