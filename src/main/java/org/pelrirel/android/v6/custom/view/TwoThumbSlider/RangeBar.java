/*
 * Draws a track with evenly spaced ticks and two thumbs, and lets touches drag the thumbs from
 * tick to tick. tickX maps a tick index to a pixel inside the padding, and nearestTick maps a
 * touch x back to an index. onTouchEvent picks a thumb on down, moves it on move and calls
 * notifyListener on each change, and onDraw reads the same public index fields.
 */
package org.pelrirel.android.v6.custom.view.TwoThumbSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with a fixed number of ticks and two thumbs. Each thumb snaps to a tick; the
 * listener is told the left and right tick indexes whenever either changes.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeBarChanged(RangeBar bar, int min, int max);
    }

    /**
     * setTickCount keeps this at least 2, which tickX needs because it divides by tickCount - 1.
     */
    public int tickCount = 2;
    public int leftIndex = 0;
    public int rightIndex = 1;
    public int connectingLineColor = Color.GRAY;
    public OnRangeBarChangeListener listener;
    // The thumb being dragged: -1 none, 0 left, 1 right.
    public int draggedThumb = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    /**
     * Resets both thumbs to the ends of the new range.
     */
    public void setTickCount(int tickCount) {
        this.tickCount = Math.max(2, tickCount);
        leftIndex = 0;
        rightIndex = this.tickCount - 1;
        invalidate();
    }

    /**
     * A quarter of the view height, so a 40 px tall bar has 10 px thumbs.
     */
    public float thumbRadius() {
        return getHeight() / 4f;
    }

    /**
     * The end ticks are inset by one radius so the end thumbs are not clipped. For example, width
     * 220, no padding, radius 10 and 5 ticks give start 10 and end 210, so index 2 is at 10 + 200
     * * 2 / 4 = 110.
     */
    public float tickX(int index) {
        float start = getPaddingLeft() + thumbRadius();
        float end = getWidth() - getPaddingRight() - thumbRadius();
        return start + (end - start) * index / (tickCount - 1);
    }

    /**
     * Strict less-than keeps the first closest tick, so a touch exactly midway goes to the lower
     * index.
     */
    public int nearestTick(float x) {
        int nearest = 0;
        for (int i = 1; i < tickCount; i++) {
            if (Math.abs(tickX(i) - x) < Math.abs(tickX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 10f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        paint.setColor(connectingLineColor);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, thumbRadius(), paint);
        canvas.drawCircle(tickX(rightIndex), y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int tick = nearestTick(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The closer thumb is taken; on a tie the left one, until a move away from stacked thumbs picks the side.
                draggedThumb = Math.abs(tickX(leftIndex) - event.getX()) <= Math.abs(tickX(rightIndex) - event.getX()) ? 0 : 1;
                // Stops a scrolling parent from taking the drag once a thumb is chosen.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // When both thumbs sit on one tick, the direction of the move decides which one
                // follows: a move to the right takes the right thumb, a move to the left takes the
                // left thumb, and the same tick keeps the current choice.
                if (leftIndex == rightIndex && draggedThumb != -1) {
                    draggedThumb = tick > rightIndex ? 1 : tick < leftIndex ? 0 : draggedThumb;
                }
                // The bounds checks keep leftIndex no greater than rightIndex, so the thumbs can
                // meet but never cross, and a move within the same tick changes nothing.
                if (draggedThumb == 0 && tick <= rightIndex && tick != leftIndex) {
                    leftIndex = tick;
                    invalidate();
                    notifyListener();
                } else if (draggedThumb == 1 && tick >= leftIndex && tick != rightIndex) {
                    rightIndex = tick;
                    invalidate();
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedThumb = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onRangeBarChanged(this, leftIndex, rightIndex);
        }
    }
}
