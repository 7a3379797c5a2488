/*
 * Shows the bonuses from getBonuses as radio-button rows and adds a confirm button to the footer.
 * refreshContent reads the coordinates and terrain id from params and rebuilds the list adapter.
 * BonusAdapter both draws the rows and listens for their checks, so it keeps a single row
 * selected. The selectedBonus field lets a choice survive row recycling. A confirm click is
 * forwarded only when a row is checked.
 */
package app.annex.screens;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model.stats.IdentifiedStat;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.ViewController;
import app.ui.list.BaseClickFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;

public abstract class BonusChooserScreen<S extends Serializable, C extends ViewController> extends
		BaseClickFragment<S, C> {
	
	public int coordX;
	public int coordY;
	public int terrainId;
	public Button confirmButton;
	
	/**
	 * Filled by BonusAdapter.createView as rows are drawn; it holds only the rows created so far,
	 * not one per bonus.
	 */
	public List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private IdentifiedStat selectedBonus;
	public ListView bonusesList;
	
	@Override
	public void initUi(View v) {
		TextView screenDescription = (TextView) v.findViewById(R.id.screen_description);
		screenDescription.setText(getStringRes(R.string.map_choose_terrain_bonus));
		
		bonusesList = (ListView) v.findViewById(R.id.bonuses_list);
		
		baseViewFooter.setVisibility(View.VISIBLE);
		confirmButton = new IOButton(getActivity());
		confirmButton.setOnClickListener(this);
		confirmButton.setId(12);
		confirmButton.setText(getActionLabel());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		baseViewFooter.addView(confirmButton,
				layoutParams);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.view_map_annex_choose_terrain_bonus;
	}
	
	@Override
	public void refreshContent() {
		String title = params.getString("title");
		if (title != null) {
			((AutoResizeTextView) viewTitle).setTextSizeInSp(16);
			viewTitle.setText(title);
		}
		Bundle args = params;
		args.getString("holdingId");
		coordX = args.getInt("x");
		coordY = args.getInt("y");
		terrainId = args.getInt("terrainId");
		FactoryListAdapter<IdentifiedStat> bonusesListAdapter = new FactoryListAdapter<IdentifiedStat>(getActivity(),
				new BonusAdapter<IdentifiedStat>(), getBonuses());
		// Clearing before the new adapter is set lets rows register again as they are drawn;
		// selectedBonus is kept, so an earlier choice is checked again on redraw.
		radioButtons.clear();
		bonusesList.setAdapter(bonusesListAdapter);
	}
	
	@Override
	public void onItemIdClick(int id) {
		// Any id is forwarded once a row is checked; the id itself is not tested here.
		if (getSelectedRadio() != null) {
			onItemIdSelected(id);
		} else {
			showErrorCode(R.string.map_n_a_selection);
		}
	}
	
	public abstract IdentifiedStat[] getBonuses();
	
	public abstract String getActionLabel();
	
	/**
	 * Returns the first checked row, or null before any row is drawn or when none is checked.
	 */
	public final RadioButton getSelectedRadio() {
		for (RadioButton radb : radioButtons) {
			if (radb.isChecked()) {
				return radb;
			}
		}
		return null;
	}
	
	public IdentifiedStat getSelectedBonus() {
		RadioButton radb = getSelectedRadio();
		if (radb != null) {
			// The tag is the IdentifiedStat that createView bound to this row.
			return (IdentifiedStat) radb.getTag();
		}
		return null;
	}
	
	public class BonusAdapter<B extends IdentifiedStat> implements ViewCreator, CompoundButton.OnCheckedChangeListener {
		
		@SuppressWarnings("unchecked")
		@Override
		public View createView(LayoutInflater inflater, int position,
				Object item, View convertView, ViewGroup parent) {
			IdentifiedStat bonus = (IdentifiedStat) item;
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.component_map_annex_choose_terrain_bonus_list_item, null);
			}
			RadioButton radioButton = (RadioButton) view.findViewById(R.id.bonus_radio_button);
			// The listener is detached first: a recycled view still carries its old tag, and a
			// change event here would overwrite selectedBonus with that stale bonus.
			radioButton.setOnCheckedChangeListener(null);
			// The check is matched by id, not by reference, so it still holds when getBonuses
			// returns new objects.
			radioButton.setChecked(selectedBonus != null && selectedBonus.getId() == bonus.getId());
			radioButton.setText(bonus.getText());
			radioButton.setOnCheckedChangeListener(this);
			radioButton.setTag(bonus);
			// A recycled convertView hands back the same RadioButton, and this check keeps it from
			// being listed twice.
			if (!radioButtons.contains(radioButton)) {
				radioButtons.add(radioButton);
			}
			
			TextView bonusPercentage = (TextView) view.findViewById(R.id.bonus_percentage);
			String percentValue = bonus.getValue();
			// Selectable bonuses show their value in green and others in red; either kind can
			// still be checked.
			if (bonus.isSelectable()) {
				bonusPercentage.setTextColor(ContextCompat.getColor(getActivity(), R.color.TextColorGreen));
			} else {
				bonusPercentage.setTextColor(ContextCompat.getColor(getActivity(), R.color.TextColorRed));
			}
			bonusPercentage.setText(percentValue);
			return view;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecks are ignored, including the setChecked(false) calls made by the loop below,
			// so the loop does not cascade.
			if (isChecked) {
				IdentifiedStat bonus = (IdentifiedStat) buttonView.getTag();
				selectedBonus = bonus;
				for (CompoundButton button : radioButtons) {
					IdentifiedStat curB = (IdentifiedStat) button.getTag();
					// Rows are compared by id: rows with the same id as the chosen bonus stay
					// checked.
					if (curB.getId() != bonus.getId()) {
						button.setChecked(false);
					}
				}
			}
		}
	}
}
