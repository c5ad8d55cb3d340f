// Stand-in for the unserved library com.rd.PageIndicatorView (pageindicatorview): only the members this app calls.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of count dots, one per page; the dot of the selected page is drawn larger and in the
 * theme's accent color. While the pages scroll, the selection moves gradually from one dot to the
 * next (from the last dot to the first when the pages wrap around).
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float selectedRadius;
    private final float spacing;
    private final int unselectedColor = Color.rgb(0xD0, 0xD0, 0xD0);
    private final int selectedColor;
    private int count;
    private int position;
    private float positionOffset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        selectedRadius = 4 * density;
        spacing = 8 * density;
        TypedValue accent = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        selectedColor = resolved ? accent.data : Color.DKGRAY;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (position >= this.count) {
            position = 0;
            positionOffset = 0f;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Follows a pager scroll: position is the page being left, positionOffset (0..1) how far the
     * next page has come in. positionOffsetPixels is not needed.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (count == 0) {
            return;
        }
        this.position = ((position % count) + count) % count;
        this.positionOffset = Math.max(0f, Math.min(1f, positionOffset));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = 2 * selectedRadius;
        int width = (int) Math.ceil(count * diameter + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float diameter = 2 * selectedRadius;
        float rowWidth = count * diameter + (count - 1) * spacing;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + Math.max(0f, (contentWidth - rowWidth) / 2f) + selectedRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int next = (position + 1) % count;
        for (int i = 0; i < count; i++) {
            // How much of the selection this dot holds: all of it when settled on it, shared
            // with the next dot while scrolling.
            float selection = 0f;
            if (i == position) {
                selection += 1f - positionOffset;
            }
            if (i == next) {
                selection += positionOffset;
            }
            selection = Math.min(1f, selection);
            paint.setColor(blend(unselectedColor, selectedColor, selection));
            float r = radius + (selectedRadius - radius) * selection;
            canvas.drawCircle(startX + i * (diameter + spacing), centerY, r, paint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        float inverse = 1f - fraction;
        return Color.argb(
                Math.round(Color.alpha(from) * inverse + Color.alpha(to) * fraction),
                Math.round(Color.red(from) * inverse + Color.red(to) * fraction),
                Math.round(Color.green(from) * inverse + Color.green(to) * fraction),
                Math.round(Color.blue(from) * inverse + Color.blue(to) * fraction));
    }
}
