package app.game.client.core.view.gesture;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

/**
 * Touch state of an isometric map view: the two detectors that IsometricMapView.onTouchEvent feeds,
 * whether a pinch is in progress, and the map view the gestures act on.
 */
public class TouchHandler {

    /**
     * Implemented by the map views. A tap reports the touched screen point; each scroll step
     * reports the new scroll position.
     */
    public interface TransitionListener {
        void onPointSelected(PointF point);

        default void onScrolled(float scrollX, float scrollY) {
        }
    }

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * True between the start and the end of a pinch. IsometricMapView skips its edge zooming
     * while it is set.
     */
    public boolean gestureActive;
    public IsometricMapView<?, ?> view;
}
