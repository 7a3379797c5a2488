/*
 * On click, opens an info dialog with the rewards model's daily title and daily description. The
 * dialog is tagged dailyRewards. The model is read only at click time, so it must be set by then.
 */
package app.caves.ranking;

import android.view.View;

import app.animation.flash.AppUtils;


public final class DailyRewardsInfoClickListener implements View.OnClickListener {
    public final RewardsTabFragment fragment;

    public DailyRewardsInfoClickListener(RewardsTabFragment rewardsTabFragment) {
        this.fragment = rewardsTabFragment;
    }

    @Override
    public final void onClick(View view) {
        RewardsTabFragment rewardsTabFragment = this.fragment;
        AppUtils.showInfoDialog(rewardsTabFragment.model.getDailyTitle(), rewardsTabFragment.model.getDailyDescription(), null).show(rewardsTabFragment.getCallbackFragmentManager(), "dailyRewards");
    }
}
