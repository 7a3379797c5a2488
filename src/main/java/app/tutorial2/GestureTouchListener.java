/*
 * Turns scroll and fling gestures on a view into a delayed swipe-ended callback. Each scroll or
 * fling with a nonzero vertical component posts a Runnable that calls the callback 300 ms later,
 * so a drag produces one callback per scroll event rather than a single one at its end. The
 * overridden callbacks return false, leaving those events to the view's own touch handling.
 */
package app.tutorial2;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class GestureTouchListener implements View.OnTouchListener {

    public GestureDetectorCompat gestureDetector;
    public ScrollCallback callback;
    /**
     * Created with the default constructor, so the delayed Runnables run on the Looper of the
     * thread that builds this listener.
     */
    public Handler handler = new Handler();

    public GestureTouchListener(Context context, ScrollCallback callback) {
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (velocityY != 0) {
                            if (GestureTouchListener.this.callback != null) {
                                GestureTouchListener.this.callback.onSwipeEnded();
                            }
                        }
                    }
                }, 300);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (distanceY != 0) {
                            if (GestureTouchListener.this.callback != null) {
                                GestureTouchListener.this.callback.onSwipeEnded();
                            }
                        }
                    }
                }, 300);
                return false;
            }
        });
        // Assigned after the detector is built; the Runnables read the field when they run, so a
        // later reassignment is seen by callbacks still pending.
        this.callback = callback;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public interface ScrollCallback {
        void onSwipeEnded();
    }

}
