/*
 * Ties a FlaSurfaceView's frame loop to the lifetime of its surface. When the surface is created,
 * a running frameTask is kept and unpaused; otherwise a new CallbackFrameLoop is stored in the
 * view and submitted to ExecutorHolder.executor. When the surface is destroyed, the task's running
 * flag is cleared, and size changes are ignored.
 */
package app.animation.flash;

import android.view.SurfaceHolder;

/**
 * The callback for the surface to create and destroy frame renderer
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
    public final FlaSurfaceView surfaceView;

    /**
     * constructor
     */
    public SurfaceCallback(FlaSurfaceView fSurfaceView) {
        super();
        this.surfaceView = fSurfaceView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.
     * SurfaceHolder, int, int, int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.surfaceView.frameTask != null && this.surfaceView.frameTask.running) {
            this.surfaceView.frameTask.setRunning(true);
            this.surfaceView.frameTask.paused = false;
        } else {
            this.surfaceView.frameTask = new CallbackFrameLoop(this.surfaceView);
            this.surfaceView.frameTask.setRunning(true);
            this.surfaceView.frameTask.paused = false;
            ExecutorHolder.executor.execute(this.surfaceView.frameTask);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // frameTask is non-null here because the view sets it in its constructor and never clears
        // it.
        this.surfaceView.frameTask.setRunning(false);
    }
}
