/*
 * Shows the first wheel tab and, once its animation ends, starts the reward reveal if the model
 * allows a claim. Because it is a Runnable, it can be posted to run later.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.custom.view.wheeloffortune.RotaryWheelSelector;

public class WheelSpinStarter implements Runnable {

    public final AchievementsPresenter.WheelTabManager owner;

    public WheelSpinStarter(AchievementsPresenter.WheelTabManager tabManager) {
        owner = tabManager;
    }

    @Override
    public void run() {
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // If no claim is available, the tab is shown and nothing else happens.
                if (owner.fragment.model.getCanClaim()) {
                    // The layout is disabled before the reward is set and the reveal starts, so
                    // input is blocked while the wheel runs. The reveal itself is skipped when the
                    // wheel has no selector.
                    owner.fragment.disableLayout();
                    AchievementsPresenter wheelFragment = owner.fragment;
                    wheelFragment.wheel.setReward(wheelFragment.model.getCurrentSector());
                    RotaryWheelSelector selector = owner.fragment.wheel.wheel;
                    if (null != selector) selector.animateRewardReveal();
                }
            }
        };
        owner.showTab(0, true, null, listener);
    }
}
