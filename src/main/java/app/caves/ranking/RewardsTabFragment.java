/*
 * Shows the rewards tab: a description, then weekly and daily sections, each with a title, an info
 * button and a list of reward tiers. initUi looks up the views and creates one
 * DorviDexRewardAdapter per section. refreshContent later copies text and reward arrays from the
 * model into those views and adapters, so it only has an effect after initUi has run.
 */
package app.caves.ranking;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.drasato.pocketkingdom.R;

import app.callbacks2.DorviDexController;
import tabs.BaseTabFragment;

import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexReward;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRewardsEntity;

public final class RewardsTabFragment extends BaseTabFragment<DorviDexRewardsEntity, DorviDexController> {
    public TextView dailyRewardsTitle;
    public DorviDexRewardAdapter dailyRewardsAdapter;
    public TextView rewardsInfoText;
    public TextView weeklyRewardsTitle;
    public DorviDexRewardAdapter weeklyRewardsAdapter;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.caves_of_conquest_rewards_view;
    }

    @Override
    public void initUi(View view) {
        ExpandableHeightRecyclerView weeklyRecycler;
        ExpandableHeightRecyclerView dailyRecycler;
        // Each lookup gives null when the root view is null. Every later use checks for null, so a
        // missing view skips that part instead of throwing.
        this.rewardsInfoText = view == null ? null : (TextView) view.findViewById(R.id.rewards_info);
        this.weeklyRewardsTitle = view == null ? null : (TextView) view.findViewById(R.id.weekly_rewards_title_tv);
        ImageButton weeklyInfoButton = view == null ? null : (ImageButton) view.findViewById(R.id.weekly_rewards_info_btn);
        if (weeklyInfoButton != null) {
            // The info listeners read the model only when clicked, so they can be attached before
            // any model exists.
            weeklyInfoButton.setOnClickListener(new WeeklyRewardsInfoClickListener(this));
        }
        this.dailyRewardsTitle = view == null ? null : (TextView) view.findViewById(R.id.daily_rewards_title_tv);
        ImageButton dailyInfoButton = view == null ? null : (ImageButton) view.findViewById(R.id.daily_rewards_info_btn);
        if (dailyInfoButton != null) {
            dailyInfoButton.setOnClickListener(new DailyRewardsInfoClickListener(this));
        }
        if (view == null) {
            weeklyRecycler = null;
        } else {
            weeklyRecycler = (ExpandableHeightRecyclerView) view.findViewById(R.id.weekly_rewards_recycler);
        }
        if (view == null) {
            dailyRecycler = null;
        } else {
            dailyRecycler = (ExpandableHeightRecyclerView) view.findViewById(R.id.daily_rewards_recycler);
        }
        // The adapters are created even when their recyclers are missing, so refreshContent always
        // finds them non-null after initUi.
        this.weeklyRewardsAdapter = new DorviDexRewardAdapter();
        this.dailyRewardsAdapter = new DorviDexRewardAdapter();
        if (weeklyRecycler != null) {
            // Orientation 1 is vertical, not reversed. Nested scrolling is then disabled on each
            // list, and each adapter is attached last.
            weeklyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }
        if (weeklyRecycler != null) {
            weeklyRecycler.setNestedScrollingEnabled(false);
        }
        if (weeklyRecycler != null) {
            weeklyRecycler.setAdapter(this.weeklyRewardsAdapter);
        }
        if (dailyRecycler != null) {
            dailyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }
        if (dailyRecycler != null) {
            dailyRecycler.setNestedScrollingEnabled(false);
        }
        if (dailyRecycler != null) {
            dailyRecycler.setAdapter(this.dailyRewardsAdapter);
        }
    }

    @Override
    public void refreshContent() {
        DorviDexReward[] weeklyRewards;
        // this.model is used without a null check, so it must be set before refreshContent runs.
        // Only the views themselves are optional.
        TextView infoView = this.rewardsInfoText;
        if (infoView != null) {
            infoView.setText(this.model.getDescription());
        }
        TextView weeklyTitleView = this.weeklyRewardsTitle;
        if (weeklyTitleView != null) {
            weeklyTitleView.setText(this.model.getWeeklyTitle());
        }
        TextView dailyTitleView = this.dailyRewardsTitle;
        if (dailyTitleView != null) {
            dailyTitleView.setText(this.model.getDailyTitle());
        }
        DorviDexRewardAdapter weeklyAdapter = this.weeklyRewardsAdapter;
        // A null weekly rewards array leaves the adapter's previous array in place instead of
        // clearing the list; the daily section below does the same.
        if (!(weeklyAdapter == null || (weeklyRewards = this.model.getWeeklyRewards()) == null)) {
            weeklyAdapter.rewards = weeklyRewards;
            weeklyAdapter.notifyDataSetChanged();
        }
        DorviDexRewardAdapter dailyAdapter = this.dailyRewardsAdapter;
        if (dailyAdapter != null) {
            DorviDexReward[] dailyRewards = this.model.getDailyRewards();
            if (dailyRewards != null) {
                dailyAdapter.rewards = dailyRewards;
                dailyAdapter.notifyDataSetChanged();
            }
        }
    }
}
