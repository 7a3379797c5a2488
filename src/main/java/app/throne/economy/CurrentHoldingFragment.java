/*
 * Builds the economy statistics page for the holding currently in view, using the shared row
 * builders and value arrays of EconomyStatisticsFragment. initUi sets the gold labels for this
 * page and starts a CountdownManager that this fragment listens to, and pauseView resets it.
 * refreshContent clears the layout, turns the model's resources and population into formatted
 * strings and renders the shared sections. It then appends terrain modifiers, the special
 * resource, governor bonuses and an information block. The information block may register a
 * ticking countdown row under timer id 1, which is replaced on every refresh.
 */
package app.throne.economy;

import android.view.View;
import android.widget.TextView;

import app.countdown.CountdownManager;
import app.throne.hall.economy.EconomyHoldingController;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyCurrentHoldingEntity;

public class CurrentHoldingFragment extends EconomyStatisticsFragment<PelveTorEconomyCurrentHoldingEntity, EconomyHoldingController> implements CountdownManager.CountdownListener {

    /**
     * Created and started in initUi, so it is null before then; pauseView checks for null before
     * resetting it. refreshContent registers the indestructibility timer here.
     */
    public CountdownManager countdown;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // Only indices 0 to 10 are set. Index 11 stays null, and goldValues[11] is never filled on
        // this page, so addSection skips that slot. Indices 3 and 4 are set out of order, but they
        // match the value slots fillResourceValues writes (3 trade potential, 4 tax income).
        goldLabels[0] = getStringRes(R.string.available);
        goldLabels[1] = getStringRes(R.string.depot_station_transport_capacity);
        goldLabels[2] = getStringRes(R.string.tax_bonuses);
        goldLabels[4] = getStringRes(R.string.income_from_taxes);
        goldLabels[3] = getStringRes(R.string.trade_potential);
        goldLabels[5] = getStringRes(R.string.special_trade_resource);
        goldLabels[6] = getStringRes(R.string.governor_trade_bonus);
        goldLabels[7] = getStringRes(R.string.aliance_tax);
        goldLabels[8] = getStringRes(R.string.emperor_upkeep_bonus);
        goldLabels[9] = getStringRes(R.string.units_upkeep_here);
        goldLabels[10] = getStringRes(R.string.mission_upkeep_here);

        // The countdown is created before any refresh, because refreshContent adds entries to it
        // without a null check.
        countdown = new CountdownManager(this);
        countdown.start();
    }

    @Override
    public void pauseView() {
        super.pauseView();
        // The guard covers a pause that happens before initUi has run.
        if(countdown != null)
            countdown.reset();
    }

    @Override
    public void refreshContent() {
        boolean inColony = model.getInColony();
        int efficiency = model.getEfficiency();
        // Every rebuild starts from an empty layout, so repeated refreshes do not stack duplicate
        // rows.
        economyLayout.removeAllViews();
        addRelocationRow(efficiency);
        // Happiness must be stored before addAllSections, because the population section reads
        // these two fields to draw its happiness row.
        happiness = (int) model.getHappinessInfo().getCurrent();
        happinessLimit = model.getHappinessInfo().getMax();
        // All five value arrays are filled before addAllSections reads them. Each call picks its
        // branch by the runtime type of the object passed.
        fillResourceValues(model.getResources().getWood(), woodValues);
        fillResourceValues(model.getResources().getIron(), ironValues);
        fillResourceValues(model.getResources().getStone(), stoneValues);
        fillResourceValues(model.getResources().getGold(), goldValues);
        fillResourceValues(model.getPopulation(), populationValues);
        addAllSections();

        boolean isIndestructible = model.getIsIndestructibleColony();
        int indestructibleIn = model.getIndestructibleColonyIn();

        // The terrain title is always added, even when there are no modifiers below it.
        View terrainTitle = createTitleRow(String.format("%s %s", model.getTerrainType(), getStringRes(R.string.terrain)), 0);
        economyLayout.addView(terrainTitle);

        PelveTorEconomyCurrentHoldingEntity.TerrainModifiersItem[] terrainModifiers = model.getTerrainModifiers();

        if (terrainModifiers != null && terrainModifiers.length != 0) {
            for (int c = 0; c < terrainModifiers.length; c++) {
                View terrainRow = createBasicRow(terrainModifiers[c].getLabel(), terrainModifiers[c].getValue());
                boolean terrainPositive = terrainModifiers[c].getIsPositive();
                // Modifiers flagged positive get a green amount and the others get red.
                colorAmount(terrainRow, terrainPositive);
                economyLayout.addView(terrainRow);
            }
        }


        // Special resource
        String specialResName = model.getSpecialResName();
        String specialResBonus = model.getSpecialResBonus();

        // The bonus line appears only beneath a special resource title, so a bonus without a name
        // is not shown.
        if (specialResName != null && !specialResName.equals("")) {
            View specialResTitle = createTitleRow(specialResName, 0);
            economyLayout.addView(specialResTitle);
            if (specialResBonus != null && !specialResBonus.equals("")) {
                View specialResText = createTextRow("- " + specialResBonus, false);
                economyLayout.addView(specialResText);
            }
        }


        // Governor bonuses
        PelveTorEconomyCurrentHoldingEntity.HoldingSkillBonusesItem[] bonuses = model.getHoldingSkillBonuses();

        if (bonuses != null && bonuses.length != 0) {
            // The colon is stripped from the label text so that it reads as a heading.
            View governorBonusesTitle = createTitleRow(getStringRes(R.string.governor_skill_bonuses).replace(":", ""), 0);
            economyLayout.addView(governorBonusesTitle);
            for (int b = 0; b < bonuses.length; b++) {
                View bonusRow = createBasicRow(bonuses[b].getLabel(), bonuses[b].getValue());
                // Governor bonuses are always colored as positive.
                colorAmount(bonusRow, true);
                economyLayout.addView(bonusRow);
            }
        }


        // Stays null unless one of the three colony cases below builds a row. The boxed bonus
        // block also uses it to decide whether an information title is still needed.
        View infoRow = null;

        // Indestructible colony text
        if (inColony) {
            // Combinations not listed here leave infoRow null and add no information section.
            // Examples are indestructible with a positive value, or not indestructible with a
            // negative one.
            if (!isIndestructible && indestructibleIn == 0) {
                String fortressText = getStringRes(R.string.build_fortress_8);
                infoRow = createTextRow(fortressText, false);
            } else if (isIndestructible && indestructibleIn <= 0) {
                String fortressAlsoText = getStringRes(R.string.colony_is_indestructible);
                infoRow = createTextRow(fortressAlsoText, false);
            } else if (!isIndestructible && indestructibleIn > 0) {
                String inText = getStringRes(R.string.indestructible_colony_in);
                infoRow = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
                ((TextView) infoRow.findViewById(R.id.text_in_basic_row)).setText("" + inText);
                TextView daysView = ((TextView) infoRow.findViewById(R.id.text_view_for_days));
                TextView timeValueView = ((TextView) infoRow.findViewById(R.id.amount_in_basic_row));
                // Values above 86400 are split into whole days, shown as text, and a remainder
                // handed to the countdown. Example: 200000 gives days = 200000 / 86400 = 2
                // (integer division, so Math.floor changes nothing) and a remainder of 200000 -
                // 172800 = 27200, passed as 27200000. Exactly 86400 takes the else branch and is
                // counted down whole.
                if (indestructibleIn > 86400) {
                    int days = (int) Math.floor(indestructibleIn / 86400);
                    // The plural string is used only for more than one day.
                    String daysText = days > 1 ? getStringRes(R.string.alliance_casle_days) : getStringRes(R.string.alliance_casle_day);
                    daysView.setText(String.format("%d %s", days, daysText));
                    daysView.setVisibility(View.VISIBLE);
                    // Any earlier entry with id 1 is dropped first, so each refresh leaves a
                    // single timer writing into the new row.
                    countdown.removeEntry(1);
                    CountdownManager.Entry2 entry = new CountdownManager.Entry2((indestructibleIn - days * 86400) * 1000, 1, timeValueView);
                    countdown.addEntry(entry);
                } else {
                    countdown.removeEntry(1);
                    // The whole value is multiplied by 1000 for the entry, and the day label is
                    // hidden.
                    CountdownManager.Entry2 entry = new CountdownManager.Entry2(indestructibleIn * 1000, 1, timeValueView);
                    countdown.addEntry(entry);
                    daysView.setVisibility(View.GONE);
                }
            }

            if(infoRow != null) {
                View infoTitle = createTitleRow(getString(R.string.information), 0);
                economyLayout.addView(infoTitle);
                economyLayout.addView(infoRow);
            }
        }


        if (model.getHasBoxedBonus()) {
            // A title is added only when the colony block did not already add one, so the boxed
            // bonus text sits under a single information heading.
            if(infoRow == null) {
                View infoTitle = createTitleRow(getString(R.string.information), 0);
                economyLayout.addView(infoTitle);
            }
            View boxText = createTextRow(model.getBoxedBonusValue(), false);
            economyLayout.addView(boxText);
        }
    }

    /**
     * Expects a row that contains amount_in_basic_row, such as one built by createBasicRow. true
     * gives green text and false gives red.
     */
    public final void colorAmount(View bonusRow, boolean bonusPositive) {
        TextView bonusAmountView = (TextView) bonusRow.findViewById(R.id.amount_in_basic_row);
        bonusAmountView.setTextColor(bonusPositive ? getResources().getColor(R.color.TextColorGreen) : getResources().getColor(R.color.TextColorRed));
    }

    /**
     * Dispatches on the runtime type of resource; null or an object of any other type leaves the
     * array untouched. Amounts use the plain "%d" pattern and rates use "%d %%", which adds a
     * trailing " %". addSection later uses that trailing " %" to tell percentages from numbers and
     * to skip "0 %".
     */
    public void fillResourceValues(Object resource, String[] resourceValues) {
        if (resource instanceof PelveTorEconomyCurrentHoldingEntity.Resources.Wood) {
            PelveTorEconomyCurrentHoldingEntity.Resources.Wood wood = (PelveTorEconomyCurrentHoldingEntity.Resources.Wood) resource;
            resourceValues[0] = LocaleHelper.format("%d", wood.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d", wood.getCapacity());
            resourceValues[2] = LocaleHelper.format("%d %%", wood.getProductionBonus());
            resourceValues[3] = LocaleHelper.format("%d %%", wood.getAllianceTax());
            resourceValues[4] = LocaleHelper.format("%d", wood.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyCurrentHoldingEntity.Resources.Iron) {
            PelveTorEconomyCurrentHoldingEntity.Resources.Iron iron = (PelveTorEconomyCurrentHoldingEntity.Resources.Iron) resource;
            resourceValues[0] = LocaleHelper.format("%d", iron.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d", iron.getCapacity());
            resourceValues[2] = LocaleHelper.format("%d %%", iron.getProductionBonus());
            resourceValues[3] = LocaleHelper.format("%d %%", iron.getAllianceTax());
            resourceValues[4] = LocaleHelper.format("%d", iron.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyCurrentHoldingEntity.Resources.Stone) {
            PelveTorEconomyCurrentHoldingEntity.Resources.Stone stone = (PelveTorEconomyCurrentHoldingEntity.Resources.Stone) resource;
            resourceValues[0] = LocaleHelper.format("%d", stone.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d", stone.getCapacity());
            resourceValues[2] = LocaleHelper.format("%d %%", stone.getProductionBonus());
            resourceValues[3] = LocaleHelper.format("%d %%", stone.getAllianceTax());
            resourceValues[4] = LocaleHelper.format("%d", stone.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyCurrentHoldingEntity.Resources.Gold) {
            PelveTorEconomyCurrentHoldingEntity.Resources.Gold gold = (PelveTorEconomyCurrentHoldingEntity.Resources.Gold) resource;
            resourceValues[0] = LocaleHelper.format("%d", gold.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d", gold.getCapacity());
            // Gold writes slots 0 to 10 to match the gold labels set in initUi, and leaves slots
            // 11 and 12 unset.
            resourceValues[2] = LocaleHelper.format("%d %%", gold.getAdditional().getTaxCollectorSkill());
            resourceValues[4] = LocaleHelper.format("%d", gold.getTaxIncome());
            resourceValues[3] = LocaleHelper.format("%d", gold.getAdditional().getTradePotential());
            resourceValues[5] = LocaleHelper.format("%d %%", gold.getAdditional().getSpecialResourceForTrade());
            resourceValues[6] = LocaleHelper.format("%d %%", gold.getAdditional().getMasterOfTradeSkill());
            resourceValues[7] = LocaleHelper.format("%d %%", gold.getAdditional().getAllianceTax());
            resourceValues[8] = LocaleHelper.format("%d %%", gold.getAdditional().getMilitaryEconomistSkill());
            resourceValues[9] = LocaleHelper.format("%d", gold.getAdditional().getArmyUpkeep());
            resourceValues[10] = LocaleHelper.format("%d", gold.getAdditional().getArmyOnMissionUpkeep());
        } else if (resource instanceof PelveTorEconomyCurrentHoldingEntity.Population) {
            PelveTorEconomyCurrentHoldingEntity.Population population = (PelveTorEconomyCurrentHoldingEntity.Population) resource;
            // Population fills four slots, matching populationLabels, and these rows are shown
            // even when zero.
            resourceValues[0] = LocaleHelper.format("%d", population.getCount());
            resourceValues[1] = LocaleHelper.format("%d", population.getGrowth());
            resourceValues[2] = LocaleHelper.format("%d", population.getLostFromFarms());
            resourceValues[3] = LocaleHelper.format("%d", population.getLimit());
        }
    }

    @Override
    public void onCountdownFinished(int timerId) {

    }
}
