/*
 * Global layout listener that reports a view's size to a ViewHolders.SizeCallback once it becomes
 * non-zero, then unregisters itself. Both the view and the callback are held weakly, so neither is
 * kept alive by a pending listener.
 */
package app.ui.helpers;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class WeakSizeCallback implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference viewRef;
    public final WeakReference callbackRef;

    public WeakSizeCallback(WeakReference viewRef, WeakReference callbackRef) {
        this.viewRef = viewRef;
        this.callbackRef = callbackRef;
    }

    @Override
    public void onGlobalLayout() {
        View referencedView = viewRef != null ? (View)viewRef.get() : null;
        // Stays registered while the view is 0×0 or already collected. If only the callback was
        // collected, it still unregisters without reporting.
        if(referencedView != null && (referencedView.getWidth() != 0 || referencedView.getHeight() != 0)) {

            if (callbackRef != null) {
                ViewHolders.SizeCallback callback = (ViewHolders.SizeCallback) callbackRef.get();
                if (callback != null) {
                    callback.onSizeReady(referencedView.getWidth(), referencedView.getHeight());
                }
            }

            referencedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
