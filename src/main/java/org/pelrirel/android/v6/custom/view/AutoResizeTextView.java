/*
 * Keeps the largest size apart from the shown size. Each text change resets the shown size to the
 * largest, and each layout steps it down one pixel at a time, measured on a copy of the paint,
 * until the text fits the inner area or the minimum is reached. A single-line view is checked on
 * its width alone. Otherwise the text is wrapped at the inner width and checked against the height
 * and the line limit.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, down to a minimum size, until the text fits the view's width
 * and height. Sizes are in sp.
 */
public class AutoResizeTextView extends TextView {

    public float maxTextSizeSp;
    public float minTextSizeSp = 8f;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size set in XML, read in pixels, becomes the largest size in sp.
        maxTextSizeSp = pxToSp(getTextSize());
    }

    private float pxToSp(float px) {
        return px / getResources().getDisplayMetrics().scaledDensity;
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Sets the largest size the text is shown at; it shrinks from there when it does not fit.
     */
    public void setTextSizeInSp(float sizeSp) {
        maxTextSizeSp = sizeSp;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        requestLayout();
    }

    public void setMinTextSize(float minSizeSp) {
        minTextSizeSp = minSizeSp;
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The check on a positive maximum matters because TextView's constructor can report a text
        // before this class's fields are set, while the maximum is still 0.
        if (maxTextSizeSp > 0 && getTextSize() != spToPx(maxTextSizeSp)) {
            // A new text starts again from the largest size.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSizeSp);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        resizeText(width, height);
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float sizePx = getTextSize();
        float minPx = spToPx(minTextSizeSp);
        // With a 16 px minimum (8 sp at a scaled density of 2), a size of 16.6 px steps to max(16,
        // 15.6) = 16, and the loop then stops at the minimum even if the text still does not fit.
        while (sizePx > minPx && !fits(text, paint, sizePx, width, height)) {
            sizePx = Math.max(minPx, sizePx - 1f);
        }
        if (sizePx != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float sizePx, int width, int height) {
        paint.setTextSize(sizePx);
        if (getMaxLines() == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // A non-positive getMaxLines means that no line limit is set.
        return layout.getHeight() <= height
                && (getMaxLines() <= 0 || layout.getLineCount() <= getMaxLines());
    }
}
