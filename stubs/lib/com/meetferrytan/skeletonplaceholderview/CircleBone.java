// Stand-in for the unserved library com.meetferrytan.skeletonplaceholderview: only the members this app calls.
package com.meetferrytan.skeletonplaceholderview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A circle filling the smaller side of its view, centred on it (for avatars and color dots).
 */
public class CircleBone extends Bone {

    public CircleBone(int viewId) {
        super(viewId);
    }

    @Override
    void draw(Canvas canvas, RectF viewBounds, Paint paint) {
        float radius = Math.min(viewBounds.width(), viewBounds.height()) / 2f;
        canvas.drawCircle(viewBounds.centerX(), viewBounds.centerY(), radius, paint);
    }
}
