/*
 * Acts as a one-shot global layout listener. On the first layout pass it writes the container's Y
 * into the manager's shared initialY field, then unregisters itself through the helper's observer.
 */
package app.dailyquests.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ui.observer.ViewTreeObserverHelper;

/**
 * Records the Y of the first wheel tab once it is laid out; collapsed tabs slide back to it.
 */
public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AchievementsPresenter.WheelTabManager manager;
    public final ViewGroup tabContainer;
    public final View headerView;
    public final View fadeView;
    public final ViewTreeObserverHelper tracker;

    public LayoutHeightListener(AchievementsPresenter.WheelTabManager manager, ViewGroup tabContainer, View headerView,
                                View fadeView, ViewTreeObserverHelper tracker) {
        this.manager = manager;
        this.tabContainer = tabContainer;
        this.headerView = headerView;
        this.fadeView = fadeView;
        this.tracker = tracker;
    }

    @Override
    public void onGlobalLayout() {
        // getY is the view's laid-out top plus its translation, as measured on this pass.
        manager.initialY = tabContainer.getY();
        // Removal is skipped when the helper reports the observer as not alive, because a dead
        // ViewTreeObserver throws on removal.
        if (tracker.isAlive()) {
            tracker.observer.removeOnGlobalLayoutListener(this);
        }
    }
}
