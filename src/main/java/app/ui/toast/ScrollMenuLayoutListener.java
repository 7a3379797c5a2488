/*
 * A global layout listener that unregisters itself on its first callback. It goes through the
 * stored observer helper while that reports alive, and otherwise through a helper wrapping the
 * menu's current ViewTreeObserver.
 */
package app.ui.toast;

import android.view.ViewTreeObserver;

import app.ui.observer.ViewTreeObserverHelper;

import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;

public class ScrollMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HorizontalScrollMenu menu;
    public final ViewTreeObserverHelper observerHolder;

    public ScrollMenuLayoutListener(HorizontalScrollMenu menu, ViewTreeObserverHelper observerHolder) {
        this.menu = menu;
        this.observerHolder = observerHolder;
    }

    /**
     * Since removal is its only work, each registration runs once.
     */
    @Override
    public void onGlobalLayout() {
        // Reuse the stored observer while it is still alive, else take the menu's current one
        (observerHolder.isAlive() ? observerHolder : new ViewTreeObserverHelper(menu.getViewTreeObserver())).observer.removeOnGlobalLayoutListener(this);
    }
}
