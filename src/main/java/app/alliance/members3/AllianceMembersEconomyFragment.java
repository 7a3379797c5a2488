/*
 * Shows one alliance member's economy: stock and hourly income of four resources, population
 * figures, happiness, tax, efficiency, building levels and total income. initUi binds every
 * TextView and saves the default colours of the farm-loss view. refreshContent copies each model
 * value into its view, passing most integers through NumberUtils.formatObject. Upkeep, happiness,
 * efficiency and farm loss get their own formatting.
 */
package app.alliance.members3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import app.alliance.members2.MembersSubScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;

public class AllianceMembersEconomyFragment extends AbstractView<AllianceMemberEconomyEntity, MembersSubScreen>
{

	@Override
	public void initUi(final View view)
{
		membersUserName = (TextView) view.findViewById(R.id.members_user_name);

		currentWood = (TextView) view.findViewById(R.id.current_wood);
		currentIron = (TextView) view.findViewById(R.id.current_iron);
		currentStone = (TextView) view.findViewById(R.id.current_stone);
		currentGold = (TextView) view.findViewById(R.id.current_gold);

		incomeWood = (TextView) view.findViewById(R.id.income_wood);
		incomeIron = (TextView) view.findViewById(R.id.income_iron);
		incomeStone = (TextView) view.findViewById(R.id.income_stone);
		incomeGold = (TextView) view.findViewById(R.id.income_gold);

		empireUpkeep = (TextView) view.findViewById(R.id.empire_upkeep);
		idleVillagers = (TextView) view.findViewById(R.id.idle_villagers);
		membersWorkers = (TextView) view.findViewById(R.id.members_workers);
		homelessPopulation = (TextView) view.findViewById(R.id.members_homeless_population);
		wholePopulation = (TextView) view.findViewById(R.id.members_whole_population);
		populationLimit = (TextView) view.findViewById(R.id.members_population_limit);
		populationGrowth = (TextView) view.findViewById(R.id.members_population_growth);
		happinessView = (TextView) view.findViewById(R.id.members_current_happyness);
		taxView = (TextView) view.findViewById(R.id.members_tax);
		efficiencyView = (TextView) view.findViewById(R.id.members_efficiency);
		universityLevel = (TextView) view.findViewById(R.id.university_level);
		architectureLevel = (TextView) view.findViewById(R.id.arhitecture_level);
		empireIncome = (TextView) view.findViewById(R.id.empire_income);
		farmsLostPopulation = (TextView) view.findViewById(R.id.members_population_lost_from_farms);
		// Saved so refreshContent can put back the layout's colours after showing a negative value
		// in red.
		farmsLostDefaultColors = farmsLostPopulation.getTextColors();
	}

	@Override
	public void refreshContent()
{
		membersUserName.setText(model.getUserName());

		// The nested resource, income, happiness and tax objects are read without null checks.
		AllianceMemberEconomyEntity.CurrentResources resources = model.getCurrentResources();

		int v = resources.getWood();
		currentWood.setText(formatNumber(v));
		v = resources.getIron();
		currentIron.setText(formatNumber(v));
		v = resources.getStone();
		currentStone.setText(formatNumber(v));
		v = resources.getGold();
		currentGold.setText(formatNumber(v));

		AllianceMemberEconomyEntity.IncomePerHour incomePerHour = model.getIncomePerHour();

		v = incomePerHour.getWood();
		incomeWood.setText(formatNumber(v));
		v = incomePerHour.getIron();
		incomeIron.setText(formatNumber(v));
		v = incomePerHour.getStone();
		incomeStone.setText(formatNumber(v));
		v = incomePerHour.getGold();
		incomeGold.setText(formatNumber(v));

		v = model.getEmpireUpkeep();
		// Upkeep is shown with a leading minus: an upkeep of 1200 becomes "-" followed by the
		// formatted 1200.
		empireUpkeep.setText(LocaleHelper.format("-%s", formatNumber(v)));
		v = model.getFreePopulation();
		idleVillagers.setText(formatNumber(v));
		v = model.getWorkers();
		membersWorkers.setText(formatNumber(v));

		v = model.getHomelessPopulation();
		homelessPopulation.setText(formatNumber(v));

		v = model.getPopulation();
		wholePopulation.setText(formatNumber(v));

		v = model.getPopulationLimit();
		populationLimit.setText(formatNumber(v));

		v = model.getPopulationGrowth();
		populationGrowth.setText(formatNumber(v));

		AllianceMemberEconomyEntity.Happiness happiness = model.getHappiness();
		double d = happiness.getCurrent();
		int max = happiness.getMaximum();
		long l = (long) d;
		// A whole number is shown without a fraction: 7.0 with maximum 10 gives "7/10", while 7.5
		// gives "7.5/10" through %s.
		if(d == l){
			happinessView.setText(LocaleHelper.format("%d/%s", l, max));
		}else {
			happinessView.setText(LocaleHelper.format("%s/%s", d, max));
		}

		String taxCharacteristicName = model.getTax().getName();
		taxView.setText(String.format("%s", taxCharacteristicName));
		taxView.setText(String.format("%s", taxCharacteristicName));

		int eff = model.getCollectability();
		// %% prints a literal percent sign, so 85 becomes "85%".
		efficiencyView.setText(String.format("%d%%", eff));

		v = model.getUniversityLevel();
		// Levels use String.valueOf, so they skip the number formatting used for other values.
		universityLevel.setText(String.valueOf(v));

		v = model.getArchitectureLevel();
		architectureLevel.setText(String.valueOf(v));

		String income = formatNumber(model.getTotalIncome());
		empireIncome.setText(income);

		v = model.getPopulationLostFromFarms();
		String valueFromFarms = formatNumber(v);
		farmsLostPopulation.setText(valueFromFarms);
		// A negative farm loss is shown in red; otherwise the layout's text colour is used.
		if(v < 0){
			farmsLostPopulation.setTextColor(getResources().getColor(R.color.TextColorRed));
		}else {
			// Restoring the saved colours matters because refreshContent can run again after an
			// earlier negative value turned the text red.
			farmsLostPopulation.setTextColor(farmsLostDefaultColors);
		}
	}

	/**
	 * All grouped numbers on this screen go through this single call to NumberUtils.formatObject.
	 */
	public final String formatNumber(int number)
	{
		String value = org.pelrirel.android.v6.util.NumberUtils.formatObject(number);
		return value;
	}

	@Override
	public boolean canGoBack()
{
		return false;
	}

	@Override
	public int getLayoutId()
{
		return R.layout.view_alliance_member_economy;
	}

	@Override
	public String getTitle()
{
		return getStringRes(R.string.alliance_members_economy_title);
	}

	public TextView homelessPopulation;
	public TextView wholePopulation;
	public TextView populationLimit;
	public TextView populationGrowth;
	public TextView happinessView;
	public TextView taxView;
	public TextView efficiencyView;
	public TextView universityLevel;
	public TextView architectureLevel;
	public TextView empireIncome;
	public TextView farmsLostPopulation;
	public TextView membersUserName;
	public TextView currentWood;
	public TextView currentIron;
	public TextView currentStone;
	public TextView currentGold;
	public TextView incomeWood;
	public TextView incomeIron;
	public TextView incomeStone;
	public TextView incomeGold;
	public TextView empireUpkeep;
	public TextView idleVillagers;
	public TextView membersWorkers;
	/**
	 * Captured once in initUi from the farm-loss view's layout colours.
	 */
	private ColorStateList farmsLostDefaultColors;
}
