/*
 * Turns a map's touch events into map actions through the two platform detectors built in the
 * constructor, both of which report back to this object. A tap is converted from screen to map
 * coordinates and passed to the map's point selection. A drag moves the map's scroller and then
 * reports the new scroll position. A pinch passes each step's scale factor to the map's zoom. The
 * pinch flag set and cleared by the scale callbacks is read by onScroll, so a drag does not move
 * the map while a pinch is under way.
 */
package game.client.android.core.ui.gestures;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.game.client.core.view.gesture.TouchHandler;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

/**
 * Gestures of the village and global maps: a drag scrolls the map, a pinch zooms it and a tap
 * selects the touched point. The map is the view set in view, or else pointGestureListener.
 */
public class MapTouchHandler extends TouchHandler
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    public IsometricMapView<?, ?> pointGestureListener;
    /**
     * True for the village map, false for the global map.
     */
    public final boolean villageMap;

    public MapTouchHandler(Context context, boolean villageMap) {
        this.villageMap = villageMap;
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Resolved on every gesture, so a map set after construction is picked up; with neither set,
     * each gesture is still reported as handled but does nothing.
     */
    private IsometricMapView<?, ?> getMap() {
        return view != null ? view : pointGestureListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        IsometricMapView<?, ?> map = getMap();
        if (map != null) {
            map.onPointSelected(map.screenToMapPoint(e.getX(), e.getY()));
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        IsometricMapView<?, ?> map = getMap();
        if (map != null && !gestureActive) {
            // The distances are the movement since the previous scroll callback, old position
            // minus new, so a finger moving right gives a negative distanceX.
            map.scroller.scrollBy(distanceX, distanceY);
            map.onScrolled(map.getScrollX(), map.getScrollY());
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        IsometricMapView<?, ?> map = getMap();
        if (map != null) {
            map.zoomBy(detector.getScaleFactor());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        gestureActive = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        gestureActive = false;
    }
}
