/*
 * Fills a province resources view with the province's special resource, its description, its bonus
 * options and four resource costs. initUi binds the widgets, and refreshContent fills them from
 * the abstract getters. Each cost is shown in red when the owned amount falls short, and the
 * confirm button is then disabled. The costs come from the StatsCounts fields: attack is wood,
 * speed is iron, health is stone and defense is gold. confirmButton is not assigned in this class,
 * so it must be set before refreshContent runs with non-null province info and resources.
 */
package app.annex.screens;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.model.stats.StatsCounts;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.SelectableOption;
import app.ui.adapter.TerrainModifierViewCreator;
import app.ui.controller.ViewController;
import app.ui.helpers.IconMapper;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class ProvinceResourcesScreen<S extends BaseEntity, C extends ViewController> extends
		AbstractView<S, C> {

	public View specialResourceLayout;
	public TextView terrainDescription;
	public ListView terrainBonusesList;
	public Button confirmButton;
	public TextView woodCount;
	public TextView ironCount;
	public TextView stoneCount;
	public TextView goldCount;
	
	@Override
	public void initUi(View v) {
		specialResourceLayout = v.findViewById(R.id.special_resource_layout);
		terrainDescription = (TextView) v.findViewById(R.id.terrain_description);
		terrainBonusesList = (ListView) v.findViewById(R.id.terrain_bonuses_list);
		
		woodCount = (TextView) v.findViewById(R.id.wood_count);
		ironCount = (TextView) v.findViewById(R.id.iron_count);
		stoneCount = (TextView) v.findViewById(R.id.stone_count);
		goldCount = (TextView) v.findViewById(R.id.gold_count);
	}
	
	@Override
	public void refreshContent() {
		// With no special resource the whole section is hidden and its texts are left as they
		// were.
		if (!hasSpecialResource()) {
			specialResourceLayout.setVisibility(View.GONE);
		} else {
			specialResourceLayout.setVisibility(View.VISIBLE);
			TextView sprName = (TextView) specialResourceLayout
					.findViewById(R.id.special_resource_name);
			sprName.setText(getSpecialResourceName());
			TextView sprDescription = (TextView) specialResourceLayout
					.findViewById(R.id.special_resource_description);
			sprDescription.setText(getSpecialResourceDescription());
			ImageView iv = (ImageView) specialResourceLayout.findViewById(R.id.resource_img);
			// The icon is resolved by IconMapper from the image id returned by
			// getSpecialResourceImage.
			iv.setImageResource(IconMapper.getSpecialResourceIcon(getSpecialResourceImage()));
		}
		terrainDescription.setText(getDescription());
		FactoryListAdapter<SelectableOption> terrainBonusesListAdapter = new FactoryListAdapter<SelectableOption>(
				getActivity(), new TerrainModifierViewCreator(getActivity()),
				getBonuses());
		terrainBonusesList.setAdapter(terrainBonusesListAdapter);
		
		// When getProvinceInfo returns null the whole cost section is skipped, so the four counts
		// keep their earlier text and colour, and the button keeps its state.
		StatsCounts generatedTroops = getProvinceInfo();
		if (generatedTroops != null) {
			AnnexProvinceEntity.Resources resources = getOwnedResources();
			
			int darkBlue = getResources().getColor(R.color.TextColorInDefaultBackground);
			int red = getResources().getColor(R.color.TextColorRed);
			int requiredWood = generatedTroops.getAttack();
			int woodColor = darkBlue;
			// With null resources every count is drawn in dark blue and the button state is not
			// touched.
			if (resources != null) {
				confirmButton.setEnabled(true);
				// The test is strict: with 50 wood required, owning 40 turns the text red and
				// disables the button, while owning exactly 50 passes.
				if (resources.getWood() < requiredWood) {
					woodColor = red;
					// The button is enabled above and disabled by any missing resource, so each
					// refresh sets its state anew.
					confirmButton.setEnabled(false);
				}
			}
			setResourceText(woodCount, requiredWood, woodColor);
			
			int requiredIron = generatedTroops.getSpeed();
			int ironColor = darkBlue;
			if (resources != null) {
				if (resources.getIron() < requiredIron) {
					ironColor = red;
					confirmButton.setEnabled(false);
				}
			}
			setResourceText(ironCount, requiredIron, ironColor);
			
			int requiredStone = generatedTroops.getHealth();
			int stoneColor = darkBlue;
			if (resources != null) {
				if (resources.getStone() < requiredStone) {
					stoneColor = red;
					confirmButton.setEnabled(false);
				}
			}
			setResourceText(stoneCount, requiredStone, stoneColor);
			
			int requiredGold = generatedTroops.getDefense();
			int goldColor = darkBlue;
			if (resources != null) {
				if (resources.getGold() < requiredGold) {
					goldColor = red;
					confirmButton.setEnabled(false);
				}
			}
			setResourceText(goldCount, requiredGold, goldColor);
		}
	}
	
	/**
	 * The number is formatted with NumberUtils.formatObject, and the colour is applied in the same
	 * call so text and colour always change together.
	 */
	public final void setResourceText(TextView txV, int value, int color) {
		txV.setText(NumberUtils.formatObject(value));
		txV.setTextColor(color);
	}
	
	public abstract String getDescription();
	
	public abstract SelectableOption[] getBonuses();

	public abstract boolean hasSpecialResource();

	public abstract String getSpecialResourceName();

	public abstract String getSpecialResourceDescription();

	public abstract int getSpecialResourceImage();
	
	public abstract StatsCounts getProvinceInfo();
	
	public abstract AnnexProvinceEntity.Resources getOwnedResources();
}
