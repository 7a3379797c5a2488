/*
 * A frame step that paints a weakly held FlaTextureView: it locks the view's canvas, hands it to
 * drawFrame and posts it back. It does nothing once the view is collected or when no canvas is
 * available.
 */
package app.animation.flash;

import android.graphics.Canvas;

import java.lang.ref.WeakReference;

/**
 * The thread to run the TextureView update.
 */
public class TextureFrameTask extends FrameLoop {

	public WeakReference<FlaTextureView> viewRef;
	
	/**
	 * constructor
	 */
	public TextureFrameTask(FlaTextureView view) {
		viewRef = new WeakReference<FlaTextureView>(view);
	}
	
	@Override
	public void onFrame() {
		FlaTextureView view = null;
		if (viewRef != null) {
			view = viewRef.get();
		}
		if (view != null) {
			Canvas canvas = null;
			try {
				canvas = view.lockCanvas();
				if (canvas != null) {
					view.drawFrame(canvas);
				}
			} finally {
				if (canvas != null) {
					view.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
