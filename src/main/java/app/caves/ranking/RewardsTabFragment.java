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

/**
 * Tab with a description text and separate weekly and daily reward lists, each with a title and an
 * info button.
 */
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
        ExpandableHeightRecyclerView recyclerView;
        ExpandableHeightRecyclerView recyclerView2;
        // Every lookup tolerates a null view. A missing view leaves its field null, and
        // refreshContent skips null fields.
        this.rewardsInfoText = view == null ? null : (TextView) view.findViewById(R.id.rewards_info);
        this.weeklyRewardsTitle = view == null ? null : (TextView) view.findViewById(R.id.weekly_rewards_title_tv);
        ImageButton imageButton = view == null ? null : (ImageButton) view.findViewById(R.id.weekly_rewards_info_btn);
        if (imageButton != null) {
            imageButton.setOnClickListener(new WeeklyRewardsInfoClickListener(this));
        }
        this.dailyRewardsTitle = view == null ? null : (TextView) view.findViewById(R.id.daily_rewards_title_tv);
        ImageButton imageButton2 = view == null ? null : (ImageButton) view.findViewById(R.id.daily_rewards_info_btn);
        if (imageButton2 != null) {
            imageButton2.setOnClickListener(new DailyRewardsInfoClickListener(this));
        }
        if (view == null) {
            recyclerView = null;
        } else {
            recyclerView = (ExpandableHeightRecyclerView) view.findViewById(R.id.weekly_rewards_recycler);
        }
        if (view == null) {
            recyclerView2 = null;
        } else {
            recyclerView2 = (ExpandableHeightRecyclerView) view.findViewById(R.id.daily_rewards_recycler);
        }
        // The adapters are created even when a recycler is missing, so refreshContent can always
        // assign rewards to them.
        this.weeklyRewardsAdapter = new DorviDexRewardAdapter();
        this.dailyRewardsAdapter = new DorviDexRewardAdapter();
        if (recyclerView != null) {
            // 1 is a vertical orientation, not reversed. Nested scrolling is off, so the list does
            // not take part in nested scrolling with its parent.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(this.weeklyRewardsAdapter);
        }
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }
        if (recyclerView2 != null) {
            recyclerView2.setNestedScrollingEnabled(false);
        }
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.dailyRewardsAdapter);
        }
    }

    @Override
    public void refreshContent() {
        DorviDexReward[] dailyRewards;
        TextView textView = this.rewardsInfoText;
        if (textView != null) {
            textView.setText(((DorviDexRewardsEntity) this.model).getDescription());
        }
        TextView textView2 = this.weeklyRewardsTitle;
        if (textView2 != null) {
            textView2.setText(((DorviDexRewardsEntity) this.model).getWeeklyTitle());
        }
        TextView textView3 = this.dailyRewardsTitle;
        if (textView3 != null) {
            textView3.setText(((DorviDexRewardsEntity) this.model).getDailyTitle());
        }
        DorviDexRewardAdapter dorviDexRewardAdapter = this.weeklyRewardsAdapter;
        // Assigns the weekly tiers. A null array keeps the previous tiers instead of clearing the
        // list.
        if (!(dorviDexRewardAdapter == null || (dailyRewards = ((DorviDexRewardsEntity) this.model).getWeeklyRewards()) == null)) {
            dorviDexRewardAdapter.rewards = dailyRewards;
            dorviDexRewardAdapter.notifyDataSetChanged();
        }
        DorviDexRewardAdapter dorviDexRewardAdapter2 = this.dailyRewardsAdapter;
        if (dorviDexRewardAdapter2 != null) {
            // The same rule holds for the daily tiers: null leaves the list unchanged.
            DorviDexReward[] dailyRewards2 = ((DorviDexRewardsEntity) this.model).getDailyRewards();
            if (dailyRewards2 != null) {
                dorviDexRewardAdapter2.rewards = dailyRewards2;
                dorviDexRewardAdapter2.notifyDataSetChanged();
            }
        }
    }
}
