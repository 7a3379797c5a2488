/*
 * Lists terrains as radio-button rows; checking one fills a second list with that terrain's child
 * options and changes the confirm label. refreshContent reads the coordinates and holding info
 * from params and builds a fresh TerrainAdapter. Clicks on the footer button, id 12, are forwarded
 * only while a terrain is checked. putTerrainArgs then writes the chosen ids back into params.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model.stats.StatGroup;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.SelectableOption;
import app.ui.adapter.TerrainModifierViewCreator;
import app.ui.adapter.ViewCreator;
import app.ui.controller.ViewController;
import app.ui.list.BaseClickFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;

/**
 * Represents map annex "Choose Terrain" view.
 * 
 */
public abstract class TerrainChooserScreen<S extends Serializable, C extends ViewController> extends
		BaseClickFragment<S, C>{
	
	public int coordX;
	public int coordY;
	public boolean hasHolding;
	public int holdingType;
	public Button confirmButton;
	
	public FactoryListAdapter<SelectableOption> terrainAdapter;
	public List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	public ListView terrainsList;
	
	@Override
	public void initUi(View v) {
		TextView actionDescription = (TextView) v.findViewById(R.id.action_description);
		actionDescription.setText(getStringRes(R.string.map_choose_terrain));
		
		terrainsList = (ListView) v.findViewById(R.id.terrains_list);
		ListView terrainBonuses = (ListView) v.findViewById(R.id.terrain_modifiers_list);
		terrainAdapter = new FactoryListAdapter<SelectableOption>(getActivity(),
				new TerrainModifierViewCreator(getActivity()), new SelectableOption[0]);
		terrainBonuses.setAdapter(terrainAdapter);
		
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
	
	public abstract String getActionLabel();

	@Override
	public int getLayoutId() {
		return R.layout.view_map_annex_choose_terrain;
	}
	
	@Override
	public void refreshContent() {
		String title = params.getString("title");
		if (title != null) {
			((AutoResizeTextView) viewTitle).setTextSizeInSp(16);
			viewTitle.setText(title);
		}
		Bundle args = params;
		coordX = args.getInt("x");
		coordY = args.getInt("y");
		// Missing keys read as false and 0.
		hasHolding = args.getBoolean("has_holding");
		holdingType = args.getInt("holdingType");
		// A new TerrainAdapter starts with checkedTerrain null, so a rebuild shows no terrain
		// checked.
		FactoryListAdapter<StatGroup> terrainsListAdapter = new FactoryListAdapter<StatGroup>(getActivity(),
				new TerrainAdapter<StatGroup>(), getTerrains());
		terrainsList.setAdapter(terrainsListAdapter);
	}
	
	@Override
	public void onItemIdClick(int id) {
		switch (id) {
		// 12 is the id given to confirmButton in initUi.
		case 12:
			if (getSelectedTerrain() != null) {
				onItemIdSelected(id);
			} else {
				showErrorCode(R.string.map_n_a_selection);
			}
		default:
			break;
		}
	}
	
	public abstract StatGroup[] getTerrains();
	
	/**
	 * A modifierId of 0 writes nothing, so any earlier "modifierId" in params stays:
	 * putTerrainArgs(4, 0) sets only terrainId to 4. The returned Bundle is params itself.
	 */
	public Bundle putTerrainArgs(int terrainId, int modifierId) {
		Bundle args = params;
		args.putInt("terrainId", terrainId);
		if (modifierId != 0) {
			args.putInt("modifierId", modifierId);
		}
		return args;
	}
	
	/**
	 * Returns the first checked row, or null when none has been checked or drawn.
	 */
	public final RadioButton getSelectedTerrain() {
		for (RadioButton radb : radioButtons) {
			if (radb.isChecked()) {
				return radb;
			}
		}
		return null;
	}
	
	public class TerrainAdapter<T extends StatGroup> implements ViewCreator, CompoundButton.OnCheckedChangeListener {

		private StatGroup checkedTerrain;

		@Override
		public View createView(LayoutInflater inflater, int position,
				Object item, View convertView, ViewGroup parent) {
			StatGroup terrain = (StatGroup) item;
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.component_map_annex_choose_terrain_list_item, null);
			}
			RadioButton radioButton = (RadioButton) view.findViewById(R.id.terrain_radio_button);
			radioButton.setText(terrain.getName());
			radioButton.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
			// The listener is cleared before the tag and check state change, so binding a recycled
			// row cannot count as a user selection.
			radioButton.setOnCheckedChangeListener(null);
			radioButton.setTag(terrain);
			// The stored terrain is matched by id, which restores the check on rows that scroll
			// back into view.
			radioButton.setChecked(checkedTerrain != null && checkedTerrain.getId() == terrain.getId());
			radioButton.setOnCheckedChangeListener(this);
			radioButtons.add(radioButton);
			return view;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only checks act; the setChecked(false) calls in the loop come back here with false
			// and do nothing.
			if (isChecked) {
				StatGroup terrain = (StatGroup) buttonView.getTag();
				checkedTerrain = terrain;
				for (CompoundButton button : radioButtons) {
					StatGroup curTerrain = (StatGroup) button.getTag();
					if (curTerrain.getId() != terrain.getId()) {
						button.setChecked(false);
					}
				}
				// The items are replaced directly, so notifyDataSetChanged is needed for the
				// modifier list to redraw.
				terrainAdapter.items = terrain.getChildren();
				terrainAdapter.notifyDataSetChanged();
				// Terrains with modifiers label the button as a next step; the others use the
				// subclass's action label.
				if (terrain.hasModifiers()) {
					confirmButton.setText(getStringRes(R.string.map_choose_terrain_next));
				} else {
					confirmButton.setText(getActionLabel());
				}
			}
		}
	}
}
