/*
 * Shows one province's workforce and lets the player split its workers across wood, iron and stone
 * with three sliders, then sends that split to the hire service. refreshContent reads the model,
 * sets each slider's maximum to the resource capacity and its value to the current workers, and
 * stores the per-worker rates and the worker pool availableWorkers that the sliders share. The
 * slider listener classes call updateSliderLabels, which keeps the slider total within that pool
 * and refreshes the idle, income and gold labels. The dataLoaded flag lets those listeners act
 * only after a complete refresh. The footer hire button posts the three slider values.
 */
package l.a.a.a.r.c.resources;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.resources.CurrentProvinceController;
import tabs.BaseTabFragment;
import app.ui.listeners.ClickListenerSet;
import app.ui.listeners.SliderListenerSet;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class CurrentResourcesFragment extends BaseTabFragment<ResourcesCurrentProvinceEntity, CurrentProvinceController> {

	/**
	 * View references filled by initUi; the slider listener classes read the sliders, income
	 * labels and rates through these public fields.
	 */
	public TextView provinceName;
	public TextView idlePopulation;
	public TextView homeless;
	public TextView lumberMillsCount;
	public TextView lumberMillsModifier;
	public CustomSlider lumberSlider;
	public TextView lumberSeparator;
	public TextView woodCapacity;
	public TextView woodIncome;
	public ViewGroup lumberIncomeContainer;
	public TextView ironMinesCount;
	public TextView ironMinesModifier;
	public CustomSlider ironSlider;
	public TextView ironSeparator;
	public TextView ironCapacity;
	public TextView ironIncome;
	public ViewGroup ironIncomeContainer;
	public TextView stoneQueriesCount;
	public TextView stoneQueriesModifier;
	public CustomSlider stoneSlider;
	public TextView stoneSeparator;
	public TextView stoneCapacity;
	public TextView stoneIncome;
	public ViewGroup stoneIncomeContainer;
	public TextView goldIncome;

	public Button hireButton;

	/**
	 * Current workers in all three resources plus the idle population, set in refreshContent;
	 * updateSliderLabels keeps the slider total from exceeding it.
	 */
	public int availableWorkers;
	/**
	 * Income per worker for each resource and for gold, set in refreshContent and multiplied by
	 * slider values to produce the income labels.
	 */
	public double ironRate;
	public double stoneRate;
	public double lumberRate;
	public double goldRate;
	/**
	 * False while refreshContent binds values and true only once it completes; the slider
	 * listeners do nothing while it is false.
	 */
	public boolean dataLoaded;

	@Override
	public void initUi(View v) {
		provinceName = (TextView) v.findViewById(R.id.province_name);
		idlePopulation = (TextView) v.findViewById(R.id.idle_population);
		homeless = (TextView) v.findViewById(R.id.homeless);

		lumberMillsCount = (TextView) v.findViewById(R.id.lumber_mills_count);
		lumberMillsModifier = (TextView) v.findViewById(R.id.lumber_mills_modifier);
		lumberSlider = (CustomSlider) v.findViewById(R.id.lumberMillSlider);
		// The separator, income container and labels are looked up inside the slider view, so each
		// belongs to that slider.
		lumberSeparator = (TextView) lumberSlider.findViewById(R.id.separator);
		lumberIncomeContainer = (ViewGroup) lumberSlider.findViewById(R.id.resource_income_container);
		woodCapacity = (TextView) lumberSlider.findViewById(R.id.wood_capacity);
		woodIncome = (TextView) lumberSlider.findViewById(R.id.wood_income);
		LumberSliderListener lumberListener = new LumberSliderListener(this);
		// The listener is wrapped in a SliderListenerSet that is also stored under LISTENER_KEY,
		// and SOURCE_KEY tags the wood, iron and stone sliders 0, 1 and 2.
		SliderListenerSet listenerSet = new SliderListenerSet(lumberListener);
		lumberSlider.setOnSliderValueChangedListener(listenerSet);
		lumberSlider.setTag(R.id.LISTENER_KEY, listenerSet);
		lumberSlider.setTag(R.id.SOURCE_KEY, 0);

		ironMinesCount = (TextView) v.findViewById(R.id.iron_mines_count);
		ironMinesModifier = (TextView) v.findViewById(R.id.iron_mines_modifier);
		ironSlider = (CustomSlider) v.findViewById(R.id.ironMineSlider);
		ironSeparator = (TextView) ironSlider.findViewById(R.id.separator);
		ironIncomeContainer = (ViewGroup) ironSlider.findViewById(R.id.resource_income_container);
		ironCapacity = (TextView) ironSlider.findViewById(R.id.iron_mine_capacity);
		ironIncome = (TextView) ironSlider.findViewById(R.id.iron_mine_income);
		IronSliderListener ironListener = new IronSliderListener(this);
		listenerSet = new SliderListenerSet(ironListener);
		ironSlider.setOnSliderValueChangedListener(listenerSet);
		ironSlider.setTag(R.id.LISTENER_KEY, listenerSet);
		ironSlider.setTag(R.id.SOURCE_KEY, 1);

		stoneQueriesCount = (TextView) v.findViewById(R.id.stone_queries_count);
		stoneQueriesModifier = (TextView) v.findViewById(R.id.stone_queries_modifier);
		stoneSlider = (CustomSlider) v.findViewById(R.id.stoneQuerySlider);
		stoneSeparator = (TextView) stoneSlider.findViewById(R.id.separator);
		stoneIncomeContainer = (ViewGroup) stoneSlider.findViewById(R.id.resource_income_container);
		stoneCapacity = (TextView) stoneSlider.findViewById(R.id.stone_query_capacity);
		stoneIncome = (TextView) stoneSlider.findViewById(R.id.stone_query_income);
		StoneSliderListener stoneListener = new StoneSliderListener(this);
		listenerSet = new SliderListenerSet(stoneListener);
		stoneSlider.setOnSliderValueChangedListener(listenerSet);
		stoneSlider.setTag(R.id.LISTENER_KEY, listenerSet);
		stoneSlider.setTag(R.id.SOURCE_KEY, 2);

		goldIncome = (TextView) v.findViewById(R.id.gold_income);
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup container) {
		super.setupFooter(inflater, container);

		FragmentActivity context = getActivity();
		// The hire button is created in code and given id 14, not inflated from a layout.
		hireButton = new IOButton(context);
		hireButton.setId(14);
		hireButton.setText(getStringRes(R.string.hire));
		ClickListenerSet listener = new ClickListenerSet(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				playSoundFx();
				// Sends the current slider positions in wood, iron, stone order;
				// updateSliderLabels has kept their total within availableWorkers.
				controller.createCurrentProvinceService().hire(new ResourcesCurrentProvinceAsyncService.WorkersParam(lumberSlider.getValue(),
						ironSlider.getValue(), stoneSlider.getValue()));
			}
		});
		hireButton.setOnClickListener(listener);
		hireButton.setTag(R.id.LISTENER_KEY, listener);

		// The footer holds a single button, laid out by TwoColumnsLayout.
		List<View> buttons = new ArrayList<View>(1);
		buttons.add(hireButton);
		TwoColumnsLayout layout = new TwoColumnsLayout(context, null);
		layout.setViews(buttons);
		setFooterView(layout);
		showFooter();
	}

	@Override
	public void refreshContent() {
		// Cleared first so that any value-changed callbacks raised by the slider setMaxValue and
		// setValue calls below are ignored by the listeners.
		dataLoaded = false;
		provinceName.setText(LocaleHelper.format("%s %s", 
				getStringRes(AppUtils.getRegionNameRes(model.getHoldingType())), model.getHoldingNumber()));
		homeless.setText(NumberUtils.formatObject(model.getHomelessPopulationCount()));
		idlePopulation.setText(NumberUtils.formatObject(model.getIdlePopulationCount()));
		// A rioting province gets disabled sliders, a disabled hire button and an error message,
		// but its data is still shown.
		boolean rioting = model.isRiot();
		lumberSlider.setEnabled(!rioting);
		ironSlider.setEnabled(!rioting);
		stoneSlider.setEnabled(!rioting);
		if (rioting) {
			hireButton.setEnabled(false);
			showErrorCode(R.string.msg_province_has_riot);
		} else {
			hireButton.setEnabled(true);
		}

		ResourcesCurrentProvinceEntity.Resources resources = model.getResources();
		// Without resources the method stops here and leaves dataLoaded false, so slider moves
		// stay ignored.
		if (resources == null) {
			return;
		}
		int allWorkers = resources.getWood().getWorkerCount();
		allWorkers += resources.getIron().getWorkerCount();
		allWorkers += resources.getStone().getWorkerCount();
		// For example, 5 wood, 3 iron and 2 stone workers with 10 idle give a pool of 20.
		availableWorkers = allWorkers + model.getIdlePopulationCount();

		ResourcesCurrentProvinceEntity.Resources.Resource resource = resources.getWood();
		lumberMillsCount.setText(LocaleHelper.format(" [%s]", resource.getLevel()));
		bindModifierText(resource.getIncomeModifier(), lumberMillsModifier);

		int maxWoodWorkers = resource.getCapacity();
		bindResourceIncome(lumberSeparator, lumberIncomeContainer, woodCapacity,
				maxWoodWorkers);
		lumberSlider.setMaxValue(maxWoodWorkers);
		lumberSlider.setValue(resource.getWorkerCount());
		lumberRate = resource.getIncomePerWorker();
		// Size the income label for the largest income reachable with the available workers
		double woodWorkers = lumberRate
				* (maxWoodWorkers > availableWorkers ? availableWorkers : maxWoodWorkers);
		// With rate 2.5, capacity 30 and a pool of 20, the label is measured for "50", the largest
		// income this slider can reach, and sized to fit it.
		Pair size = ViewUtils.measureText(woodIncome, NumberUtils.formatObject((int) woodWorkers),
				ScreenUtils.getScreenWidth(getActivity()));
		ViewUtils.setLayoutSize(woodIncome, (Integer) size.first, (Integer) size.second);
		// The first text is the model's hourly income in compact form; later slider moves replace
		// it with rate times workers.
		woodIncome.setText(NumberUtils.formatCompact(resource.getIncomePerHour()));

		// Iron and then stone repeat the wood steps with their own views and rates.
		resource = resources.getIron();
		ironMinesCount.setText(LocaleHelper.format(" [%s]", resource.getLevel()));
		bindModifierText(resource.getIncomeModifier(), ironMinesModifier);
		int maxIronWorkers = resource.getCapacity();
		bindResourceIncome(ironSeparator, ironIncomeContainer, ironCapacity,
				maxIronWorkers);
		ironSlider.setMaxValue(maxIronWorkers);
		ironSlider.setValue(resource.getWorkerCount());
		ironRate = resource.getIncomePerWorker();
		double ironWorkers = ironRate
				* (maxIronWorkers > availableWorkers ? availableWorkers : maxIronWorkers);
		size = ViewUtils.measureText(ironIncome, NumberUtils.formatObject((int) ironWorkers), null);
		ViewUtils.setLayoutSize(ironIncome, (Integer) size.first, (Integer) size.second);
		ironIncome.setText(NumberUtils.formatCompact(resource.getIncomePerHour()));

		ResourcesCurrentProvinceEntity.Resources.Resource stone = resources.getStone();
		stoneQueriesCount.setText(LocaleHelper.format(" [%s]", stone.getLevel()));
		bindModifierText(stone.getIncomeModifier(), stoneQueriesModifier);
		int maxStoneWorkers = stone.getCapacity();
		bindResourceIncome(stoneSeparator, stoneIncomeContainer, stoneCapacity,
				maxStoneWorkers);
		stoneSlider.setMaxValue(maxStoneWorkers);
		stoneSlider.setValue(stone.getWorkerCount());
		stoneRate = stone.getIncomePerWorker();
		double stoneWorkers = stoneRate
				* (maxStoneWorkers > availableWorkers ? availableWorkers : maxStoneWorkers);
		size = ViewUtils.measureText(stoneIncome, NumberUtils.formatObject((int) stoneWorkers), null);
		ViewUtils.setLayoutSize(stoneIncome, (Integer) size.first, (Integer) size.second);
		stoneIncome.setText(NumberUtils.formatCompact(stone.getIncomePerHour()));

		goldIncome.setText(NumberUtils.formatObject(model.getGoldIncomePerHour()));
		goldRate = model.getGoldIncomePerWorker();
		resources = model.getResources();
		// Gold is sized for the pool capped by the combined capacity of all three resources,
		// because updateSliderLabels multiplies goldRate by the total of all sliders.
		int maxWorkers = resources.getIron().getCapacity();
		maxWorkers += resources.getStone().getCapacity();
		maxWorkers += resources.getWood().getCapacity();
		double goldWorkers = goldRate
				* (maxWorkers > availableWorkers ? availableWorkers : maxWorkers);
		size = ViewUtils.measureText(goldIncome, NumberUtils.formatObject(goldWorkers), null);
		ViewUtils.setLayoutSize(goldIncome, (Integer) size.first, (Integer) size.second);
		dataLoaded = true;
		// Keeps the soft keyboard hidden on this screen.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Idle population is sized for availableWorkers, the largest idle count it can show, which
		// it reaches when every slider is at zero.
		size = ViewUtils.measureText(idlePopulation, NumberUtils.formatObject(availableWorkers), null);
		ViewUtils.setLayoutSize(idlePopulation, (Integer) size.first, (Integer) size.second);
	}

	public final void bindResourceIncome(View separator, View resourceIncomeContainer, TextView resourceCapacity,
			int maxCapacity) {
		// With no capacity the capacity label shows the not-available text; the separator becomes
		// INVISIBLE and keeps its space, while the income container is GONE.
		if (maxCapacity == 0) {
			resourceCapacity.setText(R.string.not_available);
			separator.setVisibility(View.INVISIBLE);
			resourceIncomeContainer.setVisibility(View.GONE);
		} else {
			resourceCapacity.setText(NumberUtils.formatObject(maxCapacity));
			separator.setVisibility(View.VISIBLE);
			resourceIncomeContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same colour and sign rule as the list rows: green with a leading plus when positive, red
	 * when negative, black at zero.
	 */
	public final void bindModifierText(int modifier, TextView modifierView) {
		if (modifier > 0) {
			modifierView.setTextColor(getResources().getColor(R.color.TextColorGreen));
			modifierView.setText(LocaleHelper.format("+%d%%", modifier));
		} else if (modifier < 0) {
			modifierView.setTextColor(getResources().getColor(R.color.TextColorRed));
			modifierView.setText(LocaleHelper.format("%d%%", modifier));
		} else {
			modifierView.setTextColor(getResources().getColor(R.color.TextColorBlack));
			modifierView.setText(LocaleHelper.format("%d%%", modifier));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_current_province_resources;
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

	/**
	 * otherWorkers is the sum of the two sliders that are not being moved.
	 */
	public final void updateSliderLabels(CustomSlider slider, int otherWorkers,
			TextView income, double rate) {
		int allWorkers = getTotalWorkers();
		if (allWorkers > availableWorkers) {
			// Pull the moved slider back so the total never exceeds the available workers
			BundleFactory.setNumberText(0, idlePopulation);
			// With a pool of 20 and 12 on the other sliders, a move to 10 is set back to 8 and
			// idle shows 0.
			slider.setValue(availableWorkers - otherWorkers);
		} else {
			BundleFactory.setNumberText(availableWorkers - allWorkers, idlePopulation);
		}
		// Income and gold are read after any clamp, so they reflect the corrected value; the
		// resource income is truncated to an int.
		double allSliderWorkers = slider.getValue();
		BundleFactory.setNumberText((int) (rate * allSliderWorkers), income);
		goldIncome.setText(NumberUtils.formatObject(goldRate * getTotalWorkers()));
	}

	public final int getTotalWorkers() {
		int allWorkers = lumberSlider.getValue();
		allWorkers += ironSlider.getValue();
		allWorkers += stoneSlider.getValue();
		return allWorkers;
	}
}
