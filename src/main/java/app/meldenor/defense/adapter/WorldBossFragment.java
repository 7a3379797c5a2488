/*
 * Hosts the world boss screen: a header above four tabs (rewards, player ranking, alliance
 * ranking, rules) that share one model. setupHeader inflates the header layout. initUi inserts it
 * at the top of the tab bar and wires the attack button and the participants tooltip.
 * refreshContent must run after both, because it reads the model into bossEntity and binds the
 * views they found. It picks the header text and which widgets are shown from the boss's time
 * status, and hands the time left to a CountdownManager that the fragment owns; a finished
 * countdown closes the view, and the timer is reset when the view is destroyed.
 */
package app.meldenor.defense.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import app.countdown.CountdownManager;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;

import app.ui.helpers.IconMapper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import tabs.TabContent;
import tabs.TabHostFragment;

/**
 * The parent fragment for the world boss page.
 * <p/>
 *
 * @see TabHostFragment
 */
public class WorldBossFragment extends TabHostFragment implements CountdownManager.CountdownListener {
    /**
     * Inflated in setupHeader without a parent, so initUi can insert it as the first child of
     * tabBarHeader.
     */
    public View headerView;
    public HeaderView header;
    public LinearLayout progressLayout;
    public ProgressBar pointsBar;
    public TextView infoPoints;
    public TextView finishReasonText;
    public TextView rewardsStateText;
    public IOButton attackButton;
    /**
     * Created on the first refreshContent and reused on later ones; this fragment is its listener,
     * so any finished entry closes the screen.
     */
    public CountdownManager timer;

    /**
     * Set from model on each refreshContent; the attack click and updateProgressBar read it, so
     * both rely on a refresh having run first.
     */
    public WorldBossEntity bossEntity;

    @Override
    public void setupHeader(LayoutInflater inflater, ViewGroup container) {
        super.setupHeader(inflater, container);
        // With a null root, inflate returns the layout's own root view unattached, which initUi
        // adds to tabBarHeader later.
        headerView = inflater.inflate(R.layout.world_boss_header, null);
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // Index 0 puts the boss header before any views already in the tab bar header.
        tabBarHeader.addView(headerView, 0);
        header = (HeaderView) headerView.findViewById(R.id.header_view);
        progressLayout = (LinearLayout) headerView.findViewById(R.id.progress_layout);
        pointsBar = (ProgressBar) headerView.findViewById(R.id.world_boss_points_bar);
        infoPoints = (TextView) headerView.findViewById(R.id.world_boss_info_points);

        finishReasonText = (TextView) headerView.findViewById(R.id.world_boss_finish_reason);
        rewardsStateText = (TextView) headerView.findViewById(R.id.world_boss_rewards_state);
        attackButton = (IOButton) headerView.findViewById(R.id.world_boss_attack_button);
        // Casts controller to ScreenController and opens the map at the boss's coordinates;
        // bossEntity is read at click time, so it reflects the latest refresh.
        attackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ScreenController) controller).openCoordinates(bossEntity.getMapX(), bossEntity.getMapY());
            }
        });
        // Final so the click listener can use the layout as the tooltip's anchor.
        final LinearLayout participantsLayout = (LinearLayout) headerView.findViewById(R.id.participants_layout);
        participantsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String title = getString(R.string.participants);
                showTooltip(title, participantsLayout);
            }

        });

    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        bossEntity = (WorldBossEntity) model;

        int timeStatus = bossEntity.getTimeStatus();
        String title = bossEntity.getBossName();

        viewTitle.setText(title);
        int bossType = bossEntity.getType();
        int worldBossImg = IconMapper.getWorldBossIcon(bossType);
        int userRank = bossEntity.getUserRankingCount();
        String text = "";

        // Status 2 uses the starting-in text, status 1 the active text, and statuses 3 and 5 the
        // ends-in text; any other status leaves text empty.
        switch (timeStatus) {
            case 2:
                text = getString(R.string.world_boss_starting_in);
                break;
            case 1:
                text = getString(R.string.world_boss_active);
                break;
            case 3:
            case 5:
                text = getString(R.string.world_boss_ends_in);
                break;
        }

        // Scaled by 1000 in long arithmetic, so 90 becomes 90000 and large values cannot overflow
        // int.
        long timeLeft = bossEntity.getTimeLeft() * 1000L;

        if (timer == null) {
            timer = new CountdownManager(this);
        }

        // Clears countdown entry 1 before the header is bound again with the new time left and the
        // same timer.
        timer.removeEntry(1);
        header.bind(worldBossImg, userRank, text, null, timeLeft, timer);

        // The second switch decides visibility. Status 2 shows progress only when both point
        // values exist, status 1 shows the attack button, and statuses 3 and 5 show the finish
        // reason and rewards state.
        switch (timeStatus) {
            case 2:
                // updateProgressBar unboxes both values to long, so this branch checks them for
                // null before calling it.
                if (bossEntity.getPoints() != null && bossEntity.getInitialPoints() != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                    updateProgressBar();
                } else {
                    progressLayout.setVisibility(View.GONE);
                }
                attackButton.setVisibility(View.GONE);
                break;
            case 1:
                attackButton.setVisibility(View.VISIBLE);
                // Boss types 3 and 5 label the button with the send-spies text; every other type
                // uses the attack text.
                int stringId = bossType == 3 || bossType == 5 ?
                        R.string.command_center_send_spies_footer_send_btn :
                        R.string.attack;
                attackButton.setText(stringId);
                updateProgressBar();
                break;
            case 5:
            case 3:
                attackButton.setVisibility(View.GONE);
                finishReasonText.setText(bossEntity.getFinishReason());
                finishReasonText.setVisibility(View.VISIBLE);
                rewardsStateText.setText(bossEntity.getRewardsState());
                rewardsStateText.setVisibility(View.VISIBLE);
                // The timer text sits inside the header view; for these statuses it is forced
                // visible and set to all zeros.
                TextView timerText = (TextView) header.findViewById(R.id.timer);
                timerText.setVisibility(View.VISIBLE);
                timerText.setText("00:00:00");
                updateProgressBar();
                break;
        }
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Insertion order fixes the tab order, and createTabView titles each tab by its class.
        ArrayList<TabContent<? extends Serializable, ? extends ViewController>> data = new ArrayList<>();
        data.add(new WorldBossRewardsTab());
        data.add(new PlayerRankingFragment());
        data.add(new AllianceRankingFragment());
        data.add(new WorldBossRulesTab());

        return new TabAdapter(data) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
                // A tab of any class not matched below keeps a null title.
                String title = null;
                if (item instanceof WorldBossRewardsTab) {
                    title = getStringRes(R.string.world_boss_rewards_tab);
                }
                if (item instanceof PlayerRankingFragment) {
                    title = getStringRes(R.string.world_boss_players_tab);
                }
                if (item instanceof AllianceRankingFragment) {
                    title = getStringRes(R.string.world_boss_alliance_tab);
                }
                if (item instanceof WorldBossRulesTab) {
                    title = getStringRes(R.string.rules);
                }

                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.world_boss_title);
    }

    /**
     * Shows points over initial points in compact form and fills the bar with points as a
     * percentage of initial points. Both values are unboxed to long, so both must be non-null.
     */
    public final void updateProgressBar() {
        long total = bossEntity.getInitialPoints();
        long progress = bossEntity.getPoints();
        String pro = NumberUtils.formatCompact(progress);
        String tot = NumberUtils.formatCompact(total);
        infoPoints.setText(pro + " / " + tot);
        // Resets the bar to 0 before the maximum and the new value are applied.
        pointsBar.setProgress(0);
        // For example, 2,500 points of 1,000,000 gives 0.25.
        double actualProgress = progress * 100.0 / (double) total;
        pointsBar.setMax(100);

        // a boss that has taken any damage shows at least 1%
        if (bossEntity.getTimeStatus() != 2 && actualProgress < 1f && progress != 0) {
            actualProgress = 1f;
        }

        // Casting truncates toward zero, so 57.9 shows as 57.
        pointsBar.setProgress((int) actualProgress);
        // Each call ends with the progress row visible, whichever status branch called it.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCountdownFinished(int id) {
        // The id is not checked, so any finished countdown closes the screen.
        closeCurrentView();
    }

    @Override
    public void onDestroyView() {
        // timer is still null if refreshContent never ran.
        if (timer != null) {
            timer.reset();
        }
        super.onDestroyView();
    }
}
