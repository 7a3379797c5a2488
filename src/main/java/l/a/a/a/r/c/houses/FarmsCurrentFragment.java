/*
 * Displays the farm statistics of the current holding in a tab and runs live countdowns for two
 * population-growth bonuses. initUi binds the views once and hooks the level-up button to
 * FarmsLevelUpListener, so it must run before refreshContent copies the model into those fields.
 * The bonus rows are counted down by FarmsBossBonusTimer and FarmsItemBonusTimer, which write
 * straight into this fragment's public timer and layout fields. bossTimer and totemTimer keep the
 * running timers so that refreshContent and onDestroyView can cancel them.
 */
package l.a.a.a.r.c.houses;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;

import app.client.game.ui.screens.controller.population.FarmsScreen;
import tabs.BaseTabFragment;

public class FarmsCurrentFragment extends BaseTabFragment<FarmsCurrentEntity, FarmsScreen> {
    public IOButton levelUpButton;
    public TextView capacityValue;
    public TextView capacityText;
    public TextView importValue;
    public TextView importText;
    public TextView totalCapacityValue;
    public TextView maxPopulationValue;
    public TextView currentPopulationValue;
    public TextView populationGrowthValue;
    public TextView lossesValue;
    public TextView migrationPopulationValue;
    public TextView netPopulationGrowthValue;
    public LinearLayout bossBonusLayout;
    public TextView bossBonusTitle;
    public DrawableSizeTextView bossBonusTimer;
    public LinearLayout totemBonusLayout;
    public TextView totemBonusTitle;
    public DrawableSizeTextView totemBonusTimer;
    /**
     * These hold the timers started by the latest refreshContent. They stay null until a bonus has
     * been shown, and they are kept only so that the next refresh or onDestroyView can cancel
     * them.
     */
    public CountDownTimer bossTimer;
    public CountDownTimer totemTimer;

    public FarmsCurrentFragment() {
        // The base class builds this footer layout, which is shared with HousesCurrentFragment.
        // refreshContent hides or shows it according to the model's level.
        this.baseFooterLayout = R.layout.component_houses_farms_footer;
    }

    @Override
    public void initUi(View v) {
        this.capacityValue = (TextView) v.findViewById(R.id.capacity_value);
        this.capacityText = (TextView) v.findViewById(R.id.capacity_text);
        this.importValue = (TextView) v.findViewById(R.id.import_value);
        this.importText = (TextView) v.findViewById(R.id.import_text);
        this.totalCapacityValue = (TextView) v.findViewById(R.id.total_capacity_value);
        this.maxPopulationValue = (TextView) v.findViewById(R.id.maximum_possible_populatiion_value);
        this.currentPopulationValue = (TextView) v.findViewById(R.id.current_population_value);
        this.populationGrowthValue = (TextView) v.findViewById(R.id.population_growth_per_hour_value);
        this.lossesValue = (TextView) v.findViewById(R.id.losses_due_to_lack_of_farms_per_hour_value);
        this.migrationPopulationValue = (TextView) v.findViewById(R.id.population_from_migration_value);
        this.netPopulationGrowthValue = (TextView) v.findViewById(R.id.net_population_growth_per_hour_value);
        this.bossBonusLayout = (LinearLayout) v.findViewById(R.id.boss_population_growth_bonus_layout);
        this.bossBonusTitle = (TextView) v.findViewById(R.id.boss_population_growth_bonus_title);
        this.bossBonusTimer = (DrawableSizeTextView) v.findViewById(R.id.boss_population_growth_bonus_timer);
        this.totemBonusLayout = (LinearLayout) v.findViewById(R.id.totem_population_growth_bonus_layout);
        this.totemBonusTitle = (TextView) v.findViewById(R.id.totem_population_growth_bonus_title);
        this.totemBonusTimer = (DrawableSizeTextView) v.findViewById(R.id.totem_population_growth_bonus_timer);
        this.levelUpButton = (IOButton) v.findViewById(R.id.level_up_btn);
        // The listener keeps this fragment so that, when tapped, it can reach the fragment's
        // controller.
        this.levelUpButton.setOnClickListener(new FarmsLevelUpListener(this));
    }

    @Override
    public void refreshContent() {
        // Both branches are needed because refreshContent can run more than once on the same view,
        // so a footer hidden earlier has to be shown again.
        if (this.model.isMaxLevel()) {
            hideFooter();
        } else {
            showFooter();
        }
        int importExport = this.model.getImportExport();
        // import/export rows are only shown when there is something to trade
        int visibility = importExport == 0 ? View.GONE : View.VISIBLE;
        // The capacity rows follow the same visibility as
        // the import rows.
        this.importText.setVisibility(visibility);
        this.importValue.setVisibility(visibility);
        this.capacityText.setVisibility(visibility);
        this.capacityValue.setVisibility(visibility);
        // For imports and exports alike, the signed value is passed unchanged to setNumberText;
        // only the label differs. When the value is zero neither branch runs, so the rows keep
        // whatever text they had, but they are already hidden.
        int capacity = this.model.getCapacity();
        if (importExport > 0) {
            this.importText.setText(R.string.farms_import);
            BundleFactory.setNumberText(importExport, this.importValue);
            BundleFactory.setNumberText(capacity, this.capacityValue);
        } else if (importExport < 0) {
            this.importText.setText(R.string.farms_export);
            BundleFactory.setNumberText(importExport, this.importValue);
            BundleFactory.setNumberText(capacity, this.capacityValue);
        }
        BundleFactory.setNumberText(this.model.getTotalCapacity(), this.totalCapacityValue);
        BundleFactory.setNumberText(this.model.getMaximumPossiblePopulation(), this.maxPopulationValue);
        BundleFactory.setNumberText(this.model.getCurrentPopulation(), this.currentPopulationValue);
        // This local is reused for four stats. Each stat is written and then colored by its sign
        // through statColor; for example, losses of -12 turn red.
        int integer = this.model.getPopulationGrowthPerHour();
        BundleFactory.setNumberText(integer, this.populationGrowthValue);
        this.populationGrowthValue.setTextColor(statColor(integer));
        integer = this.model.getPopulationLossesPerHour();
        BundleFactory.setNumberText(integer, this.lossesValue);
        this.lossesValue.setTextColor(statColor(integer));
        integer = this.model.getPopulationFromMigration();
        BundleFactory.setNumberText(integer, this.migrationPopulationValue);
        this.migrationPopulationValue.setTextColor(statColor(integer));
        integer = this.model.getTotalGrowthPerHour();
        BundleFactory.setNumberText(integer, this.netPopulationGrowthValue);
        this.netPopulationGrowthValue.setTextColor(statColor(integer));

        // The previous refresh's timers are cancelled before new ones start. Otherwise two timers
        // would write to the same row, and a stale timer's onFinish could hide a row whose new
        // bonus is still running.
        if (bossTimer != null)
            bossTimer.cancel();
        if (totemTimer != null)
            totemTimer.cancel();

        FarmsCurrentEntity.BossBonus bossBonus = model.getBossBonus();
        if (bossBonus != null) {
            bossBonusLayout.setVisibility(View.VISIBLE);
            int percentage = bossBonus.getBossBonusPercent();
            bossBonusTitle.setText(getString(R.string.population_growth_bonus_title, String.valueOf(percentage)));
            // The model gives seconds, but CountDownTimer works in milliseconds. So 90 s becomes
            // 90000 ms, ticking every 1000 ms, and onTick divides by 1000 again to get seconds for
            // formatting.
            long timeLeft = model.getBossBonus().getBossBonusTimeLeft();
            bossTimer = new FarmsBossBonusTimer(this, timeLeft * 1000L, 1000L);
            bossTimer.start();
        } else {
            bossBonusLayout.setVisibility(View.GONE);
        }

        // The item bonus follows the same steps, shown in the totem row and counted down by
        // FarmsItemBonusTimer.
        FarmsCurrentEntity.ItemBonus itemBonus = model.getItemBonus();
        if (itemBonus != null) {
            totemBonusLayout.setVisibility(View.VISIBLE);
            int percentage = itemBonus.getItemBonusPercent();
            totemBonusTitle.setText(getString(R.string.population_growth_bonus_title, String.valueOf(percentage)));
            long timeLeft = model.getItemBonus().getItemBonusTimeLeft();
            totemTimer = new FarmsItemBonusTimer(this, timeLeft * 1000L, 1000L);
            totemTimer.start();
        } else {
            totemBonusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a stat's sign to a text color: below zero is red, above zero green, and exactly zero
     * white. The empire tab uses a different color for zero.
     */
    public final int statColor(int stat) {
        return stat < 0 ? getResources().getColor(R.color.TextColorRed) : (stat > 0 ? getResources().getColor(R.color.TextColorGreen) : getResources().getColor(R.color.TextColorWhite));
    }


    @Override
    public void onDestroyView() {
        // Timers keep running on their own, and their callbacks touch this fragment's views and
        // activity, so they are stopped before the view is torn down.
        if (bossTimer != null)
            bossTimer.cancel();
        if (totemTimer != null)
            totemTimer.cancel();

        super.onDestroyView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_farms_current;
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is allowed from this tab, unlike the empire tab.
        return true;
    }

}
