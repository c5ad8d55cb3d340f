// Stand-in for the unserved library com.poovam.pinedittextfield: only the members this app calls.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a short numeric code shown as one field per character. Typing past the last
 * field is refused; filling the last field hands the whole code to the OnTextCompleteListener.
 * Characters are drawn through the view's TransformationMethod, so a password transformation
 * masks them. Subclasses draw the fields.
 */
public abstract class PinField extends AppCompatEditText {

    /** Fields (characters) of the code. */
    static final int NUMBER_OF_FIELDS = 6;

    final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float fieldSize;
    final float fieldGap;

    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field size, gap, outline color and highlight color are fixed here at 48dp, 8dp, gray and
        // the text color. The library reads its own XML attributes for these, and so for its field
        // count; this stub ignores them, so a layout that sets them changes nothing. The field
        // count stays at NUMBER_OF_FIELDS, which the length filter below also enforces.
        float density = getResources().getDisplayMetrics().density;
        fieldSize = 48 * density;
        fieldGap = 8 * density;

        fieldPaint.setStyle(Paint.Style.STROKE);
        fieldPaint.setStrokeWidth(density);
        fieldPaint.setColor(Color.GRAY);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(2 * density);
        highlightPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());

        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER_OF_FIELDS)});
        setMaxLines(1);
        setCursorVisible(false);
        setLongClickable(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == NUMBER_OF_FIELDS && onTextCompleteListener != null) {
                    // A true answer means the code is taken: the keyboard is closed.
                    if (onTextCompleteListener.onTextComplete(s.toString())) {
                        InputMethodManager imm =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindowToken(), 0);
                        }
                    }
                }
            }
        });
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (NUMBER_OF_FIELDS * fieldSize + (NUMBER_OF_FIELDS - 1) * fieldGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) fieldSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last character: fields fill from the left.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        TransformationMethod transformation = getTransformationMethod();
        CharSequence shown = transformation != null ? transformation.getTransformation(text, this) : text;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (available - (NUMBER_OF_FIELDS - 1) * fieldGap) / NUMBER_OF_FIELDS);
        if (size <= 0) {
            return;
        }
        float gap = NUMBER_OF_FIELDS > 1 ? (available - NUMBER_OF_FIELDS * size) / (NUMBER_OF_FIELDS - 1) : 0;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        textPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < NUMBER_OF_FIELDS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            RectF field = new RectF(left, top, left + size, top + size);
            boolean current = isFocused() && isEnabled() && i == Math.min(text.length(), NUMBER_OF_FIELDS - 1);
            drawField(canvas, field, current ? highlightPaint : fieldPaint);
            if (i < shown.length()) {
                float baseline = field.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(shown, i, i + 1, field.centerX(), baseline, textPaint);
            }
        }
    }

    /**
     * Draws the outline of one field.
     */
    abstract void drawField(Canvas canvas, RectF field, Paint paint);

    /**
     * Told when every field holds a character.
     */
    public interface OnTextCompleteListener {
        /**
         * @return true when the code is taken, which closes the keyboard
         */
        boolean onTextComplete(String enteredText);
    }
}
