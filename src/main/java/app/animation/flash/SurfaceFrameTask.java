package app.animation.flash;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

/**
 * The thread to run the surface update.
 */
public class SurfaceFrameTask extends FrameLoop {

    /**
     * Held weakly so the task does not keep the view alive. Once the view is collected, onFrame
     * does nothing.
     */
    public WeakReference<SurfaceView> viewRef;

    /**
     * constructor
     */
    public SurfaceFrameTask(SurfaceView view) {
        viewRef = new WeakReference<SurfaceView>(view);
    }

    @Override
    public void onFrame() {
        SurfaceView view = null;
        if (viewRef != null) {
            view = viewRef.get();
        }
        if (view != null) {
            Canvas canvas = null;
            try {
                canvas = view.getHolder().lockCanvas();
                // No canvas means the surface is gone, so the task pauses and stops itself.
                // Otherwise the canvas is cleared and the view draws its frame onto it before it is
                // posted back.
                if (canvas == null) {
                    paused = true;
                    running = false;
                } else {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    view.draw(canvas);
                }
            } finally {
                if (canvas != null) {
                    view.getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
