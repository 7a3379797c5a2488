/*
 * On click, opens an info dialog with the rewards model's weekly title and weekly description. The
 * dialog is tagged weeklyRewards. The model is read only at click time, so it must be set by then.
 */
package app.caves.ranking;

import android.view.View;

import app.animation.flash.AppUtils;


public final class WeeklyRewardsInfoClickListener implements View.OnClickListener {
    public final RewardsTabFragment fragment;

    public WeeklyRewardsInfoClickListener(RewardsTabFragment rewardsTabFragment) {
        this.fragment = rewardsTabFragment;
    }

    @Override
    public final void onClick(View view) {
        RewardsTabFragment rewardsTabFragment = this.fragment;
        AppUtils.showInfoDialog(rewardsTabFragment.model.getWeeklyTitle(), rewardsTabFragment.model.getWeeklyDescription(), null).show(rewardsTabFragment.getCallbackFragmentManager(), "weeklyRewards");
    }
}
