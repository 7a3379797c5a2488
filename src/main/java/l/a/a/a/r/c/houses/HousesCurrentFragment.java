/*
 * Displays the population figures of the current holding in a tab and runs live countdowns for two
 * population-growth bonuses. initUi binds the views and hooks the level-up button to
 * HousesLevelUpListener, and refreshContent then fills them from the model. Numbers are formatted
 * with NumberUtils.formatObject, and only migration and growth are colored by sign.
 * HousesBossBonusTimer and HousesItemBonusTimer write into this fragment's public timer and layout
 * fields, while bossTimer and totemTimer keep the running timers so refreshContent and
 * onDestroyView can cancel them.
 */
package l.a.a.a.r.c.houses;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.client.game.ui.screens.controller.population.HousesScreen;
import tabs.BaseTabFragment;

public class HousesCurrentFragment extends BaseTabFragment<HousesCurrentEntity, HousesScreen> {
    public IOButton levelUpButton;
    public TextView populationCount;
    public TextView populationLimitCount;
    public TextView currentPopulationCount;
    public TextView homelessPopulationCount;
    public TextView migrationPopulationCount;
    public TextView growthPerHourCount;
    public TextView reachingLimitAfterCount;
    public TextView reachingLimitAfterLabel;
    public LinearLayout bossBonusLayout;
    public TextView bossBonusTitle;
    public DrawableSizeTextView bossBonusTimer;
    public LinearLayout totemBonusLayout;
    public TextView totemBonusTitle;
    public DrawableSizeTextView totemBonusTimer;
    /**
     * These hold the timers from the latest refreshContent and stay null until a bonus appears.
     * They are kept only so they can be cancelled later.
     */
    public CountDownTimer bossTimer;
    public CountDownTimer totemTimer;

    public HousesCurrentFragment() {
        // This footer layout is shared with FarmsCurrentFragment, and refreshContent hides it at
        // max level.
        this.baseFooterLayout = R.layout.component_houses_farms_footer;
    }

    @Override
    public void initUi(View v) {
        this.populationCount = (TextView) v.findViewById(R.id.population_count);
        this.populationLimitCount = (TextView) v.findViewById(R.id.population_limit_count);
        this.currentPopulationCount = (TextView) v.findViewById(R.id.current_population_count);
        this.homelessPopulationCount = (TextView) v.findViewById(R.id.homeless_population_count);
        this.migrationPopulationCount = (TextView) v.findViewById(R.id.population_from_migration_count);
        this.growthPerHourCount = (TextView) v.findViewById(R.id.population_growth_per_hour_count);
        this.reachingLimitAfterCount = (TextView) v.findViewById(R.id.reaching_limit_after_count);
        this.reachingLimitAfterLabel = (TextView) v.findViewById(R.id.reaching_limit_after);
        this.bossBonusLayout = (LinearLayout) v.findViewById(R.id.boss_population_growth_bonus_layout);
        this.bossBonusTitle = (TextView) v.findViewById(R.id.boss_population_growth_bonus_title);
        this.bossBonusTimer = (DrawableSizeTextView) v.findViewById(R.id.boss_population_growth_bonus_timer);
        this.totemBonusLayout = (LinearLayout) v.findViewById(R.id.totem_population_growth_bonus_layout);
        this.totemBonusTitle = (TextView) v.findViewById(R.id.totem_population_growth_bonus_title);
        this.totemBonusTimer = (DrawableSizeTextView) v.findViewById(R.id.totem_population_growth_bonus_timer);
        this.levelUpButton = (IOButton) v.findViewById(R.id.level_up_btn);
        this.levelUpButton.setOnClickListener(new HousesLevelUpListener(this));
    }

    @Override
    public void refreshContent() {
        // Both branches are needed because refreshContent can run more than once on the same view.
        if (this.model.isMaxLevel()) {
            hideFooter();
        } else {
            showFooter();
        }
        String population = NumberUtils.formatObject(this.model.getPopulation());
        this.populationCount.setText(population);
        String populationLimit = NumberUtils.formatObject(this.model.getPopulationLimit());
        this.populationLimitCount.setText(populationLimit);
        String currentPopulation = NumberUtils.formatObject(this.model.getCurrentPopulation());
        this.currentPopulationCount.setText(currentPopulation);
        String homelessPopulation = NumberUtils.formatObject(this.model.getHomelessPopulation());
        this.homelessPopulationCount.setText(homelessPopulation);
        // Migration and growth can be negative, so they are kept as ints for statColor: growth of
        // -3 shows red, 0 white and 4 green.
        int migrationPopulation = this.model.getPopulationFromMigration();
        String migrationPopulationStr = NumberUtils.formatObject(migrationPopulation);
        this.migrationPopulationCount.setText(migrationPopulationStr);
        this.migrationPopulationCount.setTextColor(statColor(migrationPopulation));
        int growthPerHour = this.model.getPopulationGrowthPerHour();
        String growthPerHourStr = NumberUtils.formatObject(growthPerHour);
        this.growthPerHourCount.setText(growthPerHourStr);
        this.growthPerHourCount.setTextColor(statColor(growthPerHour));
        String reachingLimitAfter = this.model.getReachingLimitAfter();
        // "0" means the population limit is already reached
        if (reachingLimitAfter == null || reachingLimitAfter.equals("0")) {
            this.reachingLimitAfterCount.setText("");
            this.reachingLimitAfterLabel.setText(R.string.houses_max_limit);
        } else {
            this.reachingLimitAfterLabel.setText(String.format("%s:", new Object[] { getString(R.string.houses_reaching_limit_after) }));
            this.reachingLimitAfterCount.setText(reachingLimitAfter);
        }

        // Old countdowns are cancelled first. Otherwise a stale timer would keep writing the row,
        // and its onFinish could hide a row whose new bonus is still running.
        if (bossTimer != null)
            bossTimer.cancel();
        if (totemTimer != null)
            totemTimer.cancel();

        HousesCurrentEntity.BossBonus bossBonus = model.getBossBonus();
        if (bossBonus != null) {
            bossBonusLayout.setVisibility(View.VISIBLE);
            int percentage = bossBonus.getBossBonusPercent();
            bossBonusTitle.setText(getString(R.string.population_growth_bonus_title, String.valueOf(percentage)));
            // The model gives seconds, and CountDownTimer needs milliseconds: 3600 s becomes
            // 3600000 ms, with a tick every second.
            long timeLeft = model.getBossBonus().getBossBonusTimeLeft();
            bossTimer = new HousesBossBonusTimer(this, timeLeft * 1000L, 1000L);
            bossTimer.start();
        } else {
            bossBonusLayout.setVisibility(View.GONE);
        }

        HousesCurrentEntity.ItemBonus itemBonus = model.getItemBonus();
        // The item bonus follows the same steps, shown in the totem row and counted down by
        // HousesItemBonusTimer.
        if (itemBonus != null) {
            totemBonusLayout.setVisibility(View.VISIBLE);
            int percentage = itemBonus.getItemBonusPercent();
            totemBonusTitle.setText(getString(R.string.population_growth_bonus_title, String.valueOf(percentage)));
            long timeLeft = model.getItemBonus().getItemBonusTimeLeft();
            totemTimer = new HousesItemBonusTimer(this, timeLeft * 1000L, 1000L);
            totemTimer.start();
        } else {
            totemBonusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps sign to color: negative is red, positive green, and zero white.
     */
    public final int statColor(int stat) {
        return stat < 0 ? getResources().getColor(R.color.TextColorRed) : (stat > 0 ? getResources().getColor(R.color.TextColorGreen) : getResources().getColor(R.color.TextColorWhite));
    }

    @Override
    public void onDestroyView() {
        // The timers' callbacks reach this fragment's views and activity, so they are stopped
        // before the view is torn down.
        if (bossTimer != null)
            bossTimer.cancel();
        if (totemTimer != null)
            totemTimer.cancel();

        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_current_houses;
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is allowed from this tab.
        return true;
    }
}
