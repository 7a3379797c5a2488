/*
 * Does for FlaTextureView what SurfaceCallback does for FlaSurfaceView: it starts or unpauses the
 * frame loop when the SurfaceTexture becomes available and stops it when the texture is destroyed.
 */
package app.animation.flash;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class TextureCallback implements TextureView.SurfaceTextureListener {
    public final FlaTextureView owner;

    /**
     * constructor
     */
    public TextureCallback(FlaTextureView fTextView) {
        super();
        this.owner = fTextView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.owner.frameTask != null && this.owner.frameTask.running) {
            this.owner.frameTask.paused = false;
            this.owner.frameTask.setRunning(true);
        } else {
            this.owner.frameTask = new CallbackFrameLoop(this.owner);
            this.owner.frameTask.setRunning(true);
            this.owner.frameTask.paused = false;
            ExecutorHolder.executor.execute(this.owner.frameTask);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.owner.frameTask.setRunning(false);
        // Returning true tells TextureView to release the SurfaceTexture itself, since nothing
        // here keeps it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
