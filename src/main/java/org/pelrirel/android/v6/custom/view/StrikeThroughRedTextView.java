/*
 * Draws the text and then a line across it, with the colour and width taken from resources. The
 * line runs either horizontally through the middle or from corner to corner. The strike is on by
 * default, and the setters toggle it and redraw.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.drasato.pocketkingdom.R;

public class StrikeThroughRedTextView extends AppCompatTextView {

    public Paint strikePaint;
    public boolean addStrike;
    public boolean isDiagonal;
    public int strikeWidthPx;

    public StrikeThroughRedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public StrikeThroughRedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public final void initPaint() {
        strikePaint = new Paint();

        strikePaint.setColor(getResources().getColor(R.color.StrikeColorRed));
        strikeWidthPx = getResources().getDimensionPixelSize(R.dimen.dp2_5);
        strikePaint.setStrokeWidth(strikeWidthPx);

        addStrike = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (addStrike) {
            if (strikePaint == null) {
                initPaint();
            }

            if (isDiagonal) {
                // The diagonal runs from the bottom-left corner to the top-right corner.
                canvas.drawLine(0, getHeight(),
                        getWidth(), 0, strikePaint);
            } else {
                // The line sits half a stroke below the vertical centre; for example, with height
                // 40 and width 6 it is drawn at y = 23.
                float y = getHeight() / 2.0f + strikeWidthPx / 2.0f;
                canvas.drawLine(0, y, getWidth(), y, strikePaint);
            }
        }
    }

    public void setAddStrike(boolean addStrike) {
        this.addStrike = addStrike;
        invalidate();
    }

    public void setIsDiagonal(boolean isDiagonal) {
        this.isDiagonal = isDiagonal;
        invalidate();
    }

    /**
     * Only the paint changes, not strikeWidthPx, so the horizontal line keeps the offset computed
     * from the resource width; no redraw is requested.
     */
    public void setStrokeWidth(float strokeWidth) {
        strikePaint.setStrokeWidth(strokeWidth);
    }
}
