/*
 * A BitmapDrawable that draws its bitmap normally. When the bitmap is null or recycled, it draws
 * nothing and notifies a weakly held RecycleListener on every such draw.
 */
package ui.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public class RecycleAwareDrawable extends BitmapDrawable {
    public interface RecycleListener {
        void onRecycled();
    }

    /**
     * Weak, so registering a listener does not keep it reachable. With none set, or once it is
     * collected, a skipped draw is silent.
     */
    public WeakReference<RecycleListener> listener;

    public RecycleAwareDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public RecycleAwareDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setListener(RecycleListener listener) {
        this.listener = new WeakReference<RecycleAwareDrawable.RecycleListener>(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bmp = getBitmap();
        if (bmp == null || bmp.isRecycled()) {
            if (listener != null && listener.get() != null) {
                listener.get().onRecycled();
            }
        } else {
            super.draw(canvas);
        }
    }
}
