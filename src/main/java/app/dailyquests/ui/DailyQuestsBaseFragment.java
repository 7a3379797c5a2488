/*
 * Base for the daily-quest list tabs that binds a footer of weekly progress from the fragment's
 * DailyQuestsEntity model. setupFooter looks up the footer views and stores them in fields, and
 * refreshFooter later fills them, so setupFooter must run first or refreshFooter hits null views.
 * refreshContent calls refreshFooter only when getLayoutHeaderCount is non-zero. This class
 * returns 0 there, so only a subclass that overrides it gets footer refreshes.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.controller.ViewController;
import app.ui.helpers.IconMapper;
import tabs.ListTabFragment;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public abstract class DailyQuestsBaseFragment<C extends ViewController, LI extends Serializable> extends ListTabFragment<DailyQuestsEntity, C, LI> {

    public TextView pointsText;
    public TextView rewardText;
    public TextView laurelHoursText;
    public TextView nextRewardText;
    public View rewardContainer;
    public View divider;
    /**
     * Holds the icon of the current reward, shown only when the model reports one.
     */
    public ImageView imgChest;
    /**
     * Holds the icon of the next reward, which refreshFooter sets on every call.
     */
    public ImageView imgLaurels;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutHeaderCount() {
        return 0;
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup container) {
        super.setupFooter(inflater, container);
        // FOOTER
        pointsText = (TextView) container.findViewById(R.id.footer_daily_quests_tv_points);
        rewardText = (TextView) container.findViewById(R.id.footer_daily_quests_tv_reach_points);
        laurelHoursText = (TextView) container.findViewById(R.id.footer_daily_quests_tv_current_reward);
        nextRewardText = (TextView) container.findViewById(R.id.footer_daily_quests_tv_next_reward);
        imgChest = (ImageView) container.findViewById(R.id.footer_daily_quests_chest_icon_current_reward);
        imgLaurels = (ImageView) container.findViewById(R.id.footer_daily_quests_chest_icon_next_reward);
        rewardContainer = container.findViewById(R.id.footer_daily_quests_container_current_reward);
        divider = container.findViewById(R.id.footer_daily_quests_reward_divider);
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        if(getLayoutHeaderCount() != 0) refreshFooter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the header count in the inherited baseFooterLayout field; with this class's
        // override that value is 0.
        baseFooterLayout = getLayoutHeaderCount();
    }

    /**
     * Writes the weekly points and goal as plain numbers; for example, 40 points out of a
     * 100-point goal shows "40" and "100".
     */
    public void refreshFooter() {
        DailyQuestsEntity.WeeklyProgress progress = model.getWeeklyProgress();
        String points = String.valueOf(progress.getPoints());
        pointsText.setText(points);

        String reachPoints = String.valueOf(progress.getPointsGoal());
        rewardText.setText(reachPoints);

        DailyQuestsEntity.WeeklyProgress.Reward current = progress.getCurrentReward();
        // With no current reward, both its container and the divider are set to GONE, so no empty
        // slot or stray divider is left in the footer.
        if(current != null) {
            rewardContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            String currentHours = String.valueOf(current.getHours());
            laurelHoursText.setText(currentHours);
            int currentRes = IconMapper.getRarityCloseIcon(current.getCategoryId());
            imgChest.setImageResource(currentRes);
        } else {
            rewardContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The next reward is dereferenced without a check, so a null from getReward throws a
        // NullPointerException here.
        DailyQuestsEntity.WeeklyProgress.Reward next = progress.getReward();
        String nextHours = String.valueOf(next.getHours());
        nextRewardText.setText(nextHours);
        int nextRes = IconMapper.getRarityCloseIcon(next.getCategoryId());
        imgLaurels.setImageResource(nextRes);
    }
}
