// Stand-in for the unserved library com.amulyakhare.textdrawable: only the members this app calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle of one color with a short text (such as initials) centred on it in white. It
 * has no intrinsic size: it fills whatever bounds it is given.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text == null ? "" : text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        if (text.isEmpty() || bounds.isEmpty()) {
            return;
        }
        // Text height is half the smaller side; the baseline is moved down by half the glyph
        // height so the text sits in the vertical centre.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    /**
     * Builds the drawable's shape and content.
     */
    public static class Builder {

        Builder() {
        }

        /**
         * A round drawable of color with text in its centre.
         */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
