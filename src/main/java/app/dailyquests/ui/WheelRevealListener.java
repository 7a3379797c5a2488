/*
 * Makes the weekly points label visible as soon as the wheel progress animation starts, since the
 * fragment sets its alpha to zero in initUi.
 */
package app.dailyquests.ui;

import android.animation.Animator;

import app.ui.helpers.AnimationEndAdapter;

public class WheelRevealListener extends AnimationEndAdapter {
    public final DailyQuestsPrizesFragment fragment;

    public WheelRevealListener(DailyQuestsPrizesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.wheelProgressText.setAlpha(1.0f);
    }
}
