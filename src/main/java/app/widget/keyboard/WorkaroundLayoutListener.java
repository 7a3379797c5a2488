package app.widget.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import ui.map.scroll.AndroidBug5497Workaround;

/**
 * Hands every layout of a screen's content container to the keyboard workaround. The container is
 * held weakly.
 */
public class WorkaroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AndroidBug5497Workaround workaround;
    public final WeakReference<View> viewRef;

    public WorkaroundLayoutListener(AndroidBug5497Workaround workaround, WeakReference<View> viewRef) {
        this.workaround = workaround;
        this.viewRef = viewRef;
    }

    @Override
    public void onGlobalLayout() {
        View view = viewRef.get();
        if (view != null) {
            workaround.resizeIfNeeded(view);
        }
    }
}
