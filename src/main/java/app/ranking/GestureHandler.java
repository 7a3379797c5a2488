/*
 * Turns horizontal flings into page changes for a PageChangeListener. The thresholds are dp values
 * scaled by screen density; at 320 dpi they come to 240 px of travel, at most 500 px of vertical
 * drift and a speed above 400 px/s. A right-to-left fling means next and a left-to-right fling
 * means previous, with the two swapped for RTL locales.
 */
package app.ranking;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.helpers.LocaleHelper;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public int horizontalThresholdPx;
    public int maxVerticalPx;
    public int minVelocityPx;
    public PageChangeListener listener;

    public GestureHandler(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.horizontalThresholdPx = (int) (metrics.densityDpi * 120 / 160f);
        this.maxVerticalPx = (int) (metrics.densityDpi * 250 / 160f);
        this.minVelocityPx = (int) (metrics.densityDpi * 200 / 160f);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true on the down event claims the touch, so the following move and up events
        // still reach this detector and a fling can be seen.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        if (startEvent == null || endEvent == null) {
            return false;
        }
        // Swipes that drift too far vertically are treated as list scrolling, not paging.
        if (Math.abs(startEvent.getY() - endEvent.getY()) > maxVerticalPx) {
            return false;
        }
        // The finger moved left, start x greater than end x. It counts only when both the distance
        // and the speed pass their thresholds.
        if ((startEvent.getX() - endEvent.getX()) > horizontalThresholdPx && Math.abs(velocityX) > minVelocityPx) {
            if (listener != null) {
                if (LocaleHelper.isRtl) {
                    listener.onPrevious();
                } else {
                    listener.onNext();
                }
            }
            // The fling is reported as handled even when no listener is set.
            return true;
        } else if ((endEvent.getX() - startEvent.getX()) > horizontalThresholdPx && Math.abs(velocityX) > minVelocityPx) {
            if (listener != null) {
                if (LocaleHelper.isRtl) {
                    listener.onNext();
                } else {
                    listener.onPrevious();
                }
            }
            return true;
        }
        return false;
    }

}
