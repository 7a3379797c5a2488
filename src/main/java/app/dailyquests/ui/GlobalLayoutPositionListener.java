/*
 * Records where a tab's container sits after layout and then unhooks itself. On each global layout
 * pass it copies the container's Y into the tab's originalY, clamped so a negative Y such as -12
 * is stored as 0. It removes itself from the observer only once the tracker reports ready. Until
 * then it runs again on every layout pass.
 */
package app.dailyquests.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ui.observer.ViewTreeObserverHelper;

public class GlobalLayoutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AchievementsPresenter.WheelTab positionState;
    public final ViewTreeObserverHelper tracker;

    public GlobalLayoutPositionListener(AchievementsPresenter.WheelTabManager manager, AchievementsPresenter.WheelTab positionState, ViewTreeObserverHelper tracker) {
        this.positionState = positionState;
        this.tracker = tracker;
    }

    @Override
    public void onGlobalLayout() {
        // A null tab or container just skips the measurement, but the removal check below still
        // runs.
        if (positionState != null) {
            ViewGroup container = positionState.container;
            if (container != null) {
                float y = container.getY();
                positionState.originalY = y < 0 ? 0 : y;
            }
        }
        if (tracker.isReady()){
            tracker.observer.removeOnGlobalLayoutListener(this);
        }
    }
}
