// Stand-in for the unserved library com.meetferrytan.skeletonplaceholderview: only the members this app calls.
package com.meetferrytan.skeletonplaceholderview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A (rounded) rectangle over its view: from the view's left edge, as wide as the view or as a
 * custom width (for text views that are empty in a template), inset by the spacings, which keep
 * stacked or adjacent bones apart.
 */
public class RectBone extends Bone {

    private final int customWidth;
    private final float cornerRadius;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    RectBone(Builder builder) {
        super(builder.viewId);
        customWidth = builder.customWidth;
        cornerRadius = builder.cornerRadius;
        horizontalSpacing = builder.horizontalSpacing;
        verticalSpacing = builder.verticalSpacing;
    }

    @Override
    void draw(Canvas canvas, RectF viewBounds, Paint paint) {
        float width = customWidth > 0 ? customWidth : viewBounds.width();
        RectF bone = new RectF(
                viewBounds.left + horizontalSpacing / 2f,
                viewBounds.top + verticalSpacing / 2f,
                viewBounds.left + width - horizontalSpacing / 2f,
                viewBounds.bottom - verticalSpacing / 2f);
        if (bone.width() <= 0 || bone.height() <= 0) {
            return;
        }
        canvas.drawRoundRect(bone, cornerRadius, cornerRadius, paint);
    }

    /**
     * Settings of a RectBone over the view with viewId.
     */
    public static class Builder {

        private final int viewId;
        private int customWidth;
        private float cornerRadius;
        private int horizontalSpacing;
        private int verticalSpacing;

        public Builder(int viewId) {
            this.viewId = viewId;
        }

        /** Width in pixels, instead of the view's own width. */
        public Builder customWidth(int width) {
            customWidth = width;
            return this;
        }

        /** Corner radius in pixels. */
        public Builder cornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        /** Pixels kept free beside the bone, half on each side. */
        public Builder horizontalSpacing(int spacing) {
            horizontalSpacing = spacing;
            return this;
        }

        /** Pixels kept free above and below the bone, half on each side. */
        public Builder verticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public RectBone build() {
            return new RectBone(this);
        }
    }
}
