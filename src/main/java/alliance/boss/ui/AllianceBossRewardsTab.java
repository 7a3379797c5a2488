/*
 * Shows the alliance boss rewards. initUi caches the boss name view and sets the two section
 * titles. refreshContent shows the name and header icon unless the boss type is 0, then rebuilds
 * the possible-rewards and completion-rewards grids from the model's RewardsTabInfo. Each grid is
 * emptied and refilled with one MainRewardView per item through addRewardView, in array order, or
 * reversed for right-to-left locales.
 */
package alliance.boss.ui;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.custom.view.nomads.MainRewardView;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RewardsTabInfo;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

import app.alliance.boss2.AllianceBossController;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

public final class AllianceBossRewardsTab extends BaseTabFragment<AllianceBossEntity, AllianceBossController> {

    /**
     * Found in initUi, then shown and filled or hidden on each refresh.
     */
    public TextView bossNameView;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        bossNameView = view == null ? null : view.findViewById(R.id.boss_name);

        TextView possibleTitle = view == null ? null : view.findViewById(R.id.possible_rewards_title);
        if (possibleTitle != null) {
            String text = getString(R.string.evderix_possible_rewards);
            possibleTitle.setText(text);
        }

        TextView completionTitle = view == null ? null : view.findViewById(R.id.completion_rewards_title);
        if (completionTitle != null) {
            String text = getString(R.string.rewards_for_killed_boss);
            completionTitle.setText(text);
        }
    }

    @Override
    public void refreshContent() {
        View root = getView();
        HeaderView headerView = root == null ? null : root.findViewById(R.id.specific_boss_header);

        Integer typeInfo = model.getActiveBossType();
        // Type 0 hides both name and header. Any other type, null included, shows them with the
        // boss name and the icon mapped from the type, a null type being mapped as 0.
        if (typeInfo != null && typeInfo == 0) {
            if (bossNameView != null) bossNameView.setVisibility(View.GONE);
            if (headerView != null) headerView.setVisibility(View.GONE);
        } else {
            if (bossNameView != null) bossNameView.setVisibility(View.VISIBLE);
            String bossName = model.getActiveBossName();
            if (bossNameView != null) bossNameView.setText(bossName);
            if (headerView != null) headerView.setVisibility(View.VISIBLE);
            Integer bossType = model.getActiveBossType();
            int icon = IconMapper.getWorldBossIcon(bossType == null ? 0 : bossType);
            if (headerView != null) headerView.setHeader(icon);
        }

        RewardsTabInfo rewardsTabInfo = model.getRewardsTabInfo();
        WorldBossEntity.Item[] gachaRewards = rewardsTabInfo == null ? null : rewardsTabInfo.getPossibleRewards();
        View gachaParent = getView();
        GridLayout gachaContainer = gachaParent == null ? null : gachaParent.findViewById(R.id.possible_rewards_layout);
        if (gachaContainer != null) {
            // Clearing first keeps repeated refreshes from stacking duplicate reward views.
            gachaContainer.removeAllViews();
        }
        int lastIdx;
        if (gachaRewards != null) {
            // Right-to-left layouts add the rewards in reverse order
            if (LocaleHelper.isRtl) {
                // Walks from the last item to the first, inserting item i at length - 1 - i: with
                // 3 items, index 2 goes to position 0 and index 0 to position 2, so the grid shows
                // them reversed. Each position equals the current child count, so every insert
                // appends; an empty array gives idx -1 and adds nothing.
                int idx = gachaRewards.length - 1;
                if (idx >= 0) {
                    int i = idx;
                    while (true) {
                        int nextIdx = i - 1;
                        WorldBossEntity.Item item = gachaRewards[i];
                        int pos = gachaRewards.length - i - 1;
                        addRewardView(item, gachaContainer, pos);
                        if (nextIdx < 0) break;
                        i = nextIdx;
                    }
                }
            } else {
                // Item i goes to position i, keeping array order; a lastIdx of -1 skips an empty
                // array.
                lastIdx = gachaRewards.length - 1;
                if (lastIdx >= 0) {
                    int i = 0;
                    while (true) {
                        WorldBossEntity.Item item = gachaRewards[i];
                        int pos = i;
                        addRewardView(item, gachaContainer, pos);
                        if (i + 1 > lastIdx) break;
                        i = i + 1;
                    }
                }
            }
        }

        // Same rebuild for the completion rewards, here also checking model for null.
        WorldBossEntity.Item[] compRewards = model != null && model.getRewardsTabInfo() != null ? model.getRewardsTabInfo().getCompletionRewards() : null;
        View compParent = getView();
        GridLayout compContainer = compParent == null ? null : compParent.findViewById(R.id.completion_rewards_layout);
        if (compContainer != null) compContainer.removeAllViews();
        if (compRewards != null) {
            if (LocaleHelper.isRtl) {
                int idx = compRewards.length - 1;
                if (idx >= 0) {
                    int i = idx;
                    while (true) {
                        int nextIdx = i - 1;
                        WorldBossEntity.Item item = compRewards[i];
                        int pos = compRewards.length - 1 - i;
                        addRewardView(item, compContainer, pos);
                        if (nextIdx < 0) break;
                        i = nextIdx;
                    }
                }
            } else {
                int idx = compRewards.length - 1;
                if (idx >= 0) {
                    int i = 0;
                    while (true) {
                        WorldBossEntity.Item item = compRewards[i];
                        int pos = i;
                        addRewardView(item, compContainer, pos);
                        if (i + 1 > idx) break;
                        i = i + 1;
                    }
                }
            }
        }
    }

    /**
     * Builds a MainRewardView bound to this fragment's root view and the reward, and inserts it at
     * position. position must not exceed the grid's child count, which the callers keep by
     * inserting 0, 1, 2 in turn. requireContext throws if the fragment is not attached, and with a
     * null grid the view is built but never added.
     */
    public final void addRewardView(WorldBossEntity.Item reward, GridLayout gridLayout, int position) {
        Context context = requireContext();
        MainRewardView rewardView = new MainRewardView(context);
        rewardView.bind(getView(), reward);
        if (gridLayout != null) {
            gridLayout.addView(rewardView, position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_boss_rewards_tab;
    }
}
