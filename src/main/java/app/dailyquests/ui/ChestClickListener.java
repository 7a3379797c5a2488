/*
 * Passes a tap on a collapsed wheel tab header to the shared tab manager, using the index captured
 * at construction.
 */
package app.dailyquests.ui;

import android.view.View;

/**
 * Opens the wheel tab whose collapsed header was tapped.
 */
public class ChestClickListener implements View.OnClickListener {

    public final AchievementsPresenter.WheelTabManager manager;
    public final int index;

    public ChestClickListener(AchievementsPresenter.WheelTabManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The true flag and both nulls are passed as given, and showTab decides what they mean.
        manager.showTab(index, true, null, null);
    }
}
