// Stand-in for the unserved library com.poovam.pinedittextfield: only the members this app calls.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A PinField whose fields are square boxes with slightly rounded corners.
 */
public class SquarePinField extends PinField {

    public SquarePinField(Context context) {
        super(context);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void drawField(Canvas canvas, RectF field, Paint paint) {
        float radius = field.width() / 12f;
        canvas.drawRoundRect(field, radius, radius, paint);
    }
}
