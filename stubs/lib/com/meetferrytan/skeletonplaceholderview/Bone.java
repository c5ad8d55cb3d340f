// Stand-in for the unserved library com.meetferrytan.skeletonplaceholderview: only the members this app calls.
package com.meetferrytan.skeletonplaceholderview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A placeholder shape drawn over the template view whose id it names.
 */
public abstract class Bone {

    private final int viewId;

    Bone(int viewId) {
        this.viewId = viewId;
    }

    int getViewId() {
        return viewId;
    }

    /**
     * Draws the bone for a template view occupying viewBounds.
     */
    abstract void draw(Canvas canvas, RectF viewBounds, Paint paint);
}
