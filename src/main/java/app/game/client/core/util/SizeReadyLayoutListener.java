package app.game.client.core.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Waits for the first layout pass that gives the view a size, then removes itself and reports that
 * size once. Both references are weak, so a view or listener that is gone ends the wait silently.
 */
public class SizeReadyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<View> viewReference;
    public final WeakReference<ViewSizeHelper.OnSizeReadyListener> listenerReference;

    public SizeReadyLayoutListener(WeakReference<View> viewReference,
                                   WeakReference<ViewSizeHelper.OnSizeReadyListener> listenerReference) {
        this.viewReference = viewReference;
        this.listenerReference = listenerReference;
    }

    @Override
    public void onGlobalLayout() {
        View view = viewReference.get();
        if (view == null) {
            return;
        }
        if (view.getWidth() == 0 && view.getHeight() == 0) {
            return;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        ViewSizeHelper.OnSizeReadyListener listener = listenerReference.get();
        if (listener != null) {
            listener.onSizeReady(view.getWidth(), view.getHeight());
        }
    }
}
