/*
 * Shows empire-wide economy statistics through the shared sections of EconomyStatisticsFragment,
 * with no extra blocks after them. initUi relabels slot 1 of the resource labels and sets all
 * twelve gold labels. refreshContent adds the efficiency row, stores happiness, fills the value
 * arrays from the model and renders the sections. The base class's canGoBack returns false for
 * this type.
 */
package app.throne.economy;

import android.view.View;

import app.throne.hall.economy.EconomyHoldingController;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyWholeEmpireEntity;

public class WholeEmpireFragment extends EconomyStatisticsFragment<PelveTorEconomyWholeEmpireEntity, EconomyHoldingController> {

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // On the holding page slot 1 is capacity; here it shows the special resource bonus, and
        // fillResourceValues writes a percentage into it.
        resourceLabels[1] = getStringRes(R.string.special_resource);
        // All twelve gold slots are labeled, matching slots 0 to 11 written by fillResourceValues.
        goldLabels[0] = getStringRes(R.string.available);
        goldLabels[1] = getStringRes(R.string.depot_station_transport_capacity);
        goldLabels[2] = getStringRes(R.string.special_trade_resource);
        goldLabels[3] = getStringRes(R.string.governor_trade_bonus);
        goldLabels[4] = getStringRes(R.string.taxes_income);
        goldLabels[5] = getStringRes(R.string.trade_income);
        goldLabels[6] = getStringRes(R.string.aliance_tax);
        goldLabels[7] = getStringRes(R.string.loan_payment);
        goldLabels[8] = getStringRes(R.string.emperor_upkeep_bonus);
        goldLabels[9] = getStringRes(R.string.units_upkeep);
        goldLabels[10] = getStringRes(R.string.mission_upkeep);
        goldLabels[11] = getStringRes(R.string.total_income);
    }

    @Override
    public void refreshContent() {
        int efficiency = model.getEfficiency();
        addRelocationRow(efficiency);
        // Happiness is stored before addAllSections, which reads it for the population section.
        happiness = (int) model.getHappinessInfo().getCurrent();
        happinessLimit = model.getHappinessInfo().getMax();
        PelveTorEconomyWholeEmpireEntity.Resources resources = model.getResources();
        fillResourceValues(resources.getWood(), woodValues);
        fillResourceValues(resources.getIron(), ironValues);
        fillResourceValues(resources.getStone(), stoneValues);
        fillResourceValues(resources.getGold(), goldValues);
        fillResourceValues(model.getPopulation(), populationValues);
        addAllSections();
    }

    /**
     * Uses the same type dispatch as the holding page, but against the whole-empire entity types;
     * objects of other types leave the array unchanged.
     */
    public void fillResourceValues(Object resource, String[] resourceValues) {
        if (resource instanceof PelveTorEconomyWholeEmpireEntity.Resources.Wood) {
            PelveTorEconomyWholeEmpireEntity.Resources.Wood wood = (PelveTorEconomyWholeEmpireEntity.Resources.Wood) resource;
            resourceValues[0] = LocaleHelper.format("%d", wood.getAvailable());
            // Slot 2 is never written for wood, iron or stone, so it stays null and addSection
            // leaves out the bonuses row for them.
            resourceValues[1] = LocaleHelper.format("%d %%", wood.getSpecialResourceBonus());
            resourceValues[3] = LocaleHelper.format("%d %%", wood.getAllianceTax());
            resourceValues[4] = LocaleHelper.format("%d", wood.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyWholeEmpireEntity.Resources.Iron) {
            PelveTorEconomyWholeEmpireEntity.Resources.Iron iron = (PelveTorEconomyWholeEmpireEntity.Resources.Iron) resource;
            resourceValues[0] = LocaleHelper.format("%d", iron.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d %%", iron.getSpecialResourceBonus());
            resourceValues[3] = LocaleHelper.format("%d %%", iron.getAllianceTax());
            resourceValues[4] = LocaleHelper.format("%d", iron.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyWholeEmpireEntity.Resources.Stone) {
            PelveTorEconomyWholeEmpireEntity.Resources.Stone stone = (PelveTorEconomyWholeEmpireEntity.Resources.Stone) resource;
            resourceValues[0] = LocaleHelper.format("%d", stone.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d %%", stone.getSpecialResourceBonus());
            resourceValues[3] = LocaleHelper.format("%d %%", stone.getAllianceTax());
            resourceValues[4] = LocaleHelper.format("%d", stone.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyWholeEmpireEntity.Resources.Gold) {
            PelveTorEconomyWholeEmpireEntity.Resources.Gold gold = (PelveTorEconomyWholeEmpireEntity.Resources.Gold) resource;
            resourceValues[0] = LocaleHelper.format("%d", gold.getAvailable());
            resourceValues[1] = LocaleHelper.format("%d", gold.getCapacity());
            // Gold slots 0 to 11 are all written. Values containing '%' are shown as text, and the
            // others are parsed and reformatted by addSection.
            resourceValues[2] = LocaleHelper.format("%d %%", gold.getAdditional().getSpecialResourceForTrade());
            resourceValues[3] = LocaleHelper.format("%d %%", gold.getAdditional().getSpecialResourceGold());
            resourceValues[4] = LocaleHelper.format("%d", gold.getTaxIncome());
            resourceValues[5] = LocaleHelper.format("%d", gold.getAdditional().getTradeIncome());
            resourceValues[6] = LocaleHelper.format("%d %%", gold.getAdditional().getAllianceTax());
            resourceValues[7] = LocaleHelper.format("%d", gold.getAdditional().getLoanPayment());
            resourceValues[8] = LocaleHelper.format("%d %%", gold.getAdditional().getMilitaryEconomistSkill());
            resourceValues[9] = LocaleHelper.format("%d", gold.getAdditional().getArmyUpkeep());
            resourceValues[10] = LocaleHelper.format("%d", gold.getAdditional().getArmyOnMissionUpkeep());
            resourceValues[11] = LocaleHelper.format("%d", gold.getTotalIncome());
        } else if (resource instanceof PelveTorEconomyWholeEmpireEntity.Population) {
            PelveTorEconomyWholeEmpireEntity.Population population = (PelveTorEconomyWholeEmpireEntity.Population) resource;
            resourceValues[0] = LocaleHelper.format("%d", population.getCount());
            resourceValues[1] = LocaleHelper.format("%d", population.getGrowth());
            resourceValues[2] = LocaleHelper.format("%d", population.getLostFromFarms());
            resourceValues[3] = LocaleHelper.format("%d", population.getLimit());
        }
    }

}
