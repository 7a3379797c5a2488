/*
 * Base tab for a level-cost calculator. The user picks an item from a dialog, edits the current
 * and target levels and up to two modifier levels, then asks the controller to calculate. The
 * result comes back through onResult and fills a table and a totals row. initUi binds the views
 * and creates the watchers, so it must run before refreshContent or selectItem, which both write
 * to those views. refreshContent reloads the items and resets the selection, selectItem sets field
 * values and watcher ranges, and onLevelChanged keeps the target level above the current one.
 * Subclasses supply the items, the mode, the tech type and the modifier lookups.
 */
package tech.cynevio.calc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import cydario.calc.TechCalculator;
import cydario.calc.TechCalculatorCallback;
import model.level.LevelTimes;
import model.level.NamedEntity;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;
import app.ui.adapter.TechCalcAdapter;
import ui.text.IntRangeTextWatcher;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Shows calculator tab
 */

public abstract class CalculatorFragment<E extends TechCalcModel, C extends TechCalculator> extends BaseTabFragment<E, C> implements HoldingsController.HoldingListener {
	public ListView tableList;
	public RelativeLayout tableHolder;
	public RelativeLayout totalHolder;
	public LinearLayout totalValues;
	public TextView woodText;
	public TextView ironText;
	public TextView stoneText;
	public TextView goldText;
	public TextView timeText;

	/**
	 * One CalcFocusListener instance is shared by both level edit boxes.
	 */
	public View.OnFocusChangeListener focusListener;

	public Button nameButton;
	public Button calculateButton;
	public Button clearButton;
	public EditText secondModEdit;
	public EditText buildingEdit;
	public TextView firstModText;
	public TextView buildingText;
	public TextView nameText;
	/**
	 * The item picked in the dialog, or null; the calculate button is enabled only when this is
	 * set and not at its max level.
	 */
	public NamedEntity selectedLevel;
	/**
	 * The picker dialog's value i is an index into this list, so the list must not change between
	 * showing the dialog and handling the pick.
	 */
	public ArrayList<NamedEntity> levels;
	public EditText currentLevelEdit;
	public EditText calcLevelEdit;
	/**
	 * Created with range 0 to 0 in initUi; selectItem and bindModRow assign the real min and max
	 * later.
	 */
	public IntRangeTextWatcher currentLevelWatcher;
	public IntRangeTextWatcher calcLevelWatcher;
	public IntRangeTextWatcher secondModWatcher;
	public IntRangeTextWatcher buildingWatcher;
	/**
	 * Built at field initialization, so the name, calculate and clear buttons all share this one
	 * listener.
	 */
	public AbstractView<E, C>.ViewClickListener clickListener = new CalcClickListener(this);


	@Override
	public <T extends Serializable, C extends ViewController>
	void onResult(Object result, Bundle callbackData) {
		// The refresh request runs for every result, before the type check.
		this.onRequestRefresh();

		if (result instanceof TechCalcCalculationEntity) {
			TechCalcCalculationEntity calcEntity = (TechCalcCalculationEntity) result;
			LevelTimes[] prices = calcEntity.getPrices();

			// A result of another type, or one with null or empty prices, leaves the current table
			// and totals as they are.
			if (prices != null && prices.length > 0) {
				// The prices array is copied into an ArrayList because showTotals and the adapter
				// take a list.
				showTotals( new ArrayList<>(Arrays.asList(prices)), calcEntity.getTotal() );
			}
		}
	}

	@Override
	public void initUi( View view ) {
		// Created first, because the two level edit boxes below are given it straight away.
		focusListener = new CalcFocusListener(this);

		nameButton = (Button) view.findViewById(R.id.name_btn);
		nameButton.setOnClickListener(clickListener);

		currentLevelEdit = (EditText) view.findViewById(R.id.current_level_edit);
		currentLevelEdit.setOnFocusChangeListener(focusListener);
		currentLevelWatcher = new IntRangeTextWatcher(0, 0);
		currentLevelEdit.addTextChangedListener(currentLevelWatcher);

		calcLevelEdit = (EditText) view.findViewById(R.id.calc_level_edit);
		calcLevelEdit.setOnFocusChangeListener(focusListener);
		calcLevelWatcher = new IntRangeTextWatcher(0, 0);
		calcLevelEdit.addTextChangedListener(calcLevelWatcher);

		secondModEdit = (EditText) view.findViewById(R.id.second_mod);
		secondModWatcher = new IntRangeTextWatcher(0, 0);
		secondModEdit.addTextChangedListener(secondModWatcher);

		buildingEdit = (EditText) view.findViewById(R.id.building_edit);
		buildingWatcher = new IntRangeTextWatcher(0, 0);
		buildingEdit.addTextChangedListener(buildingWatcher);

		firstModText = (TextView) view.findViewById(R.id.first_mod);
		buildingText = (TextView) view.findViewById(R.id.building_text);
		nameText = (TextView) view.findViewById(R.id.name_text);

		// Tech type 2 labels the name field as a technology; any other value uses the building
		// label.
		if ( getTechType() == 2 )
			this.nameText.setText(R.string.lbl_tech_calc_technology);
		else
			this.nameText.setText(R.string.building);

		calculateButton = (Button) view.findViewById(R.id.calculate_btn);
		calculateButton.setOnClickListener(clickListener);

		clearButton = (Button) view.findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(clickListener);

		tableHolder = (RelativeLayout) view.findViewById(R.id.table_holder);
		totalHolder = (RelativeLayout) view.findViewById(R.id.total_holder);

		tableList = (ListView) view.findViewById(R.id.table_elements);

		// initialize the totals row
		this.totalValues = (LinearLayout) view.findViewById(R.id.total_values);

		TextView levelText = (TextView) totalValues.findViewById(R.id.level);
		// INVISIBLE rather than GONE keeps the level column's space in the totals row.
		levelText.setVisibility(View.INVISIBLE);
		woodText = (TextView) totalValues.findViewById(R.id.wood);
		ironText = (TextView) totalValues.findViewById(R.id.iron);
		stoneText = (TextView) totalValues.findViewById(R.id.stone);
		goldText = (TextView) totalValues.findViewById(R.id.gold);
		timeText = (TextView) totalValues.findViewById(net.drasato.pocketkingdom.R.id.time);

		levels = new ArrayList<>();

		// add this screen as listener to updates in holdings
		C controller = this.controller;
		// Registers this fragment as the controller's updateListener; the class implements
		// HoldingListener for this.
		controller.updateListener = this;
	}

	@Override
	public void refreshContent() {
		// Null or empty items leave `levels` empty; the selection is reset to null every time,
		// which clears the fields and hides the totals.
		NamedEntity[] items = getItems();

		levels.clear();
		if (items != null && items.length > 0) {
			levels.addAll(Arrays.asList(items));
		}

		selectItem(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_tech_calc;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	public abstract NamedEntity[] getItems();

	/**
	 * Gets the level of the element from the edit box row.
	 * @param editText EditText representing level field.
	 * @return Level of the element, 0 otherwise.
	 */
	public final int readLevel(EditText editText) {
		// A null box, empty text, non-numeric text or a value outside int range all give 0; for
		// example "" gives 0 and "12" gives 12.
		int level = 0;
		if ( editText != null ) {
			try {
				level = Integer.parseInt( editText.getText().toString() );
			} catch ( NumberFormatException ignore ) {}
		}
		return level;
	}

	/**
	 * Keeps the calc level above the current level and updates the calculate button.
	 */
	public final void onLevelChanged() {
		// Example: with current level 5 and target 3 (or 5), the target is rewritten to 6; a
		// target above 5 is left as it is, so this only ever raises it.
		int origLevel = readLevel( currentLevelEdit );
		int calcLevel = readLevel( calcLevelEdit );

		if (calcLevel < ( origLevel + 1 ))
			calcLevelEdit.setText( String.format("%d", origLevel + 1 ) );

		// Uses the typed current level; for example, with max 10, typing 10 into the current field
		// disables calculate.
		calculateButton.setEnabled(this.selectedLevel != null && origLevel != this.selectedLevel.getMaxLevel());
	}

	public abstract int getCalcMode();
	public abstract int getTechType();
	public abstract NamedEntity findItemByKey(String key);
	public abstract NamedEntity findSecondaryItem(String key);

	/**
	 * With an entity, the watcher range becomes 0 to its max level and the row shows its name and
	 * current level. With null, the edit is set to "0" and both views are GONE, so readLevel later
	 * reads 0 for that row.
	 */
	public final void bindModRow(TextView text, EditText edit, IntRangeTextWatcher watcher, NamedEntity entity) {
		int isVisible = View.VISIBLE;

		if (entity != null) {
			String name = entity.getName();
			int level = entity.getCurrentLevel();
			int maxLevel = entity.getMaxLevel();
			watcher.min = 0;
			watcher.max = maxLevel;

			text.setText(name);
			edit.setText(String.format("%d", level));
		} else {
			edit.setText(String.valueOf(0));
			isVisible = View.GONE;
		}
		text.setVisibility(isVisible);
		edit.setVisibility(isVisible);
	}

	public final void showTotals(ArrayList<LevelTimes> entities, LevelTimes total) {
		int visible = View.VISIBLE;
		// Table and totals show only when there is at least one price row and a total; otherwise
		// all three holders are hidden, and selectItem relies on this by passing nulls.
		if (entities != null && !entities.isEmpty() && total != null) {
			long woodValue = total.getWoodPrice();
			long ironValue = total.getIronPrice();
			long stoneValue = total.getStonePrice();
			long goldValue = total.getGoldPrice();
			long timeValue = total.getTime();

			TechCalcAdapter adapter = new TechCalcAdapter( getContext(), entities );

			this.tableList.setAdapter(adapter);

			this.woodText.setText( NumberUtils.formatCompact( woodValue ) );
			this.ironText.setText( NumberUtils.formatCompact( ironValue ) );
			this.stoneText.setText( NumberUtils.formatCompact( stoneValue ) );
			this.goldText.setText( NumberUtils.formatCompact( goldValue ) );
			this.timeText.setText( NumberUtils.formatDurationLocalized(timeValue, getContext()) );
		}
		else {
			visible = View.GONE;
		}
		this.tableHolder.setVisibility(visible);
		this.totalHolder.setVisibility(visible);
		this.totalValues.setVisibility(visible);
	}

	public final void selectItem(NamedEntity entity) {
		// Example: current 3 with max 10 gives calcFrom 2, calcTo 10, currentLevelMax 9 and
		// calcLevel 4. At max 10 all five become 10, and a null entity leaves them all 0 with the
		// name "-".
		int calcFrom = 0;
		int calcTo = 0;
		int currentLevel = 0;
		int currentLevelMax = 0;
		int calcLevel = 0;

		String name = "-";
		String key = "";
		selectedLevel = entity;
		NamedEntity secondModEntity = null;
		NamedEntity buildingEntity = null;

		if (entity != null) {
			name = entity.getName();
			currentLevel = selectedLevel.getCurrentLevel();

			if (currentLevel == selectedLevel.getMaxLevel()) {
				calcFrom = calcTo = currentLevelMax = currentLevel = calcLevel = selectedLevel.getMaxLevel();
			} else {
				calcFrom = currentLevel - 1;
				calcTo = selectedLevel.getMaxLevel();
				currentLevelMax = calcTo - 1;
				calcLevel = currentLevel + 1;
			}

			// The purpose key is what the subclass lookups below match on.
			key = selectedLevel.getPurpose();

			// A null name leaves the button's previous text in place.
			if (name != null)
				nameButton.setText(name);

			secondModEntity = findItemByKey(key);
			buildingEntity = findSecondaryItem(key);
		}
		else {
			nameButton.setText(name);
		}
		currentLevelWatcher.min = 0;
		currentLevelWatcher.max = currentLevelMax;
		calcLevelWatcher.min = calcFrom;
		calcLevelWatcher.max = calcTo;
		currentLevelEdit.setText(String.format("%d", currentLevel));
		calcLevelEdit.setText(String.format("%d", calcLevel));

		bindModRow(firstModText, secondModEdit, secondModWatcher, secondModEntity);
		bindModRow(buildingText, buildingEdit, buildingWatcher, buildingEntity);
		// Any earlier results are hidden on every selection, including a reset to null.
		showTotals( null, null );
		// Uses the entity's stored current level, not the value typed into the edit box.
		calculateButton.setEnabled(selectedLevel != null && selectedLevel.getCurrentLevel() != selectedLevel.getMaxLevel());
	}


	/**
	 * Click handler shared by the name, clear and calculate buttons; it works on the fragment
	 * given to its constructor.
	 */
	public class CalcClickListener extends ViewClickListener {
		private final CalculatorFragment<E, C> fragment;

		public CalcClickListener(CalculatorFragment<E, C> fragment) {
			super();
			this.fragment = fragment;
		}

		// handles the name, clear and calculate buttons
		@Override
		public void handleClick(View view) {
			switch ( view.getId() ) {
				case R.id.name_btn:
					CalculatorFragment<E, C> f = this.fragment;
					// Each entry carries its list index as its value, and PickerResultListener
					// uses that value to read back from `levels`.
					PickerDialogValue values[] = new PickerDialogValue[f.levels.size()];
					for ( int i = 0; i < values.length; ++i )
						values[i] = new PickerDialogValue( f.levels.get(i).getName(), i );

					// A null title is replaced with an empty string before the dialog is built.
					String title = f.getTitle() != null ? f.getTitle() : "";
					NumberPickerDialog dialog =
							AppUtils.showPickerDialog(title, R.string.alliance_diplomacy_set, values,
									0, new PickerResultListener(f));


					// When the dialog is dismissed or cancelled, the fragment's onDialogDismissed
					// is called.
					DialogDismissListener dismissListener = new DialogDismissListener(f);
					//noinspection unchecked
					dialog.dismissListeners.add( dismissListener );
					dialog.show(f.getFragmentManager(), "CydaRio");
					break;
				case R.id.clear_btn:
					f = this.fragment;
					f.selectItem(null);
					break;
				case R.id.calculate_btn:
					f = this.fragment;
					// Running the level check first makes sure the target read below is at least
					// current + 1.
					f.onLevelChanged();

					// With no item selected, nothing is sent to the controller.
					if (f.selectedLevel != null) {
						int calculationType = f.getCalcMode();
						int techType = f.getTechType();
						int secondMod = f.readLevel(f.secondModEdit);
						int calcLevel = f.readLevel(f.calcLevelEdit);
						int currentLevel = f.readLevel(f.currentLevelEdit);
						int buildingLevel = f.readLevel(f.buildingEdit);
						int selectedId = f.selectedLevel.getId();
						String selectedKey = f.selectedLevel.getPurpose();

						// A new service is created for each calculation; its
						// TechCalculatorCallback is bound to the controller and to the
						// controller's callback.
						CydaRioAsyncService techService = AsyncServiceFactory.createAsyncService(
								CydaRioAsyncService.class,
								new TechCalculatorCallback(f.controller, f.controller.callback));
						// The arguments are positional: mode, tech type, first modifier, target
						// level, current level, item id, second modifier level, purpose key.
						f.controller.calculate(techService, calculationType, techType, secondMod, calcLevel, currentLevel,
								selectedId, buildingLevel, selectedKey);
					}
					break;
			}
		}
	}
}
