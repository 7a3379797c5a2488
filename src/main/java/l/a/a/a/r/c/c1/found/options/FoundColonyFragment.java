/*
 * Final confirmation screen for founding a colony at a map tile. initUi finds the row containers
 * and builds a footer with a Found button (id 11) and a Cancel button (id 13). refreshContent
 * fills the rows from the model and disables Found when more free population is required than is
 * available. onClick sends the found command with the coordinates, modifier id and terrain id
 * taken from params. The special resource, bonus and resource getters feed the same model to the
 * base resources screen.
 */
package l.a.a.a.r.c.c1.found.options;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.adapter.SelectableOption;
import app.map.found.ColonyResumeMissionsCallback;
import app.map.found.FoundColonyAction;
import app.model.stats.StatsCounts;
import app.annex.screens.ProvinceResourcesScreen;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class FoundColonyFragment extends ProvinceResourcesScreen<FoundColonyEntity, FoundColonyAction> implements View.OnClickListener {

	/**
	 * Row containers looked up in initUi; refreshContent dereferences them, so it relies on initUi
	 * having run first.
	 */
	public View distanceLayout;
	public View fromDistanceLayout;
	public View travelingTimeLayout;
	public View foundationTimeLayout;
	public View populationCountLayout;
	public TextView requiredPopulationValue;

	@Override
	public int getLayoutId() {
		return R.layout.view_map_found_colony;
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.map_found_colony_title);
	}

	@Override
	public void onClick(View v) {
		playSoundFx();
		switch (v.getId()) {
		// Id 11 is the Found button created in initUi.
		case 11:
			int coordX = params.getInt("x");
			int coordY = params.getInt("y");
			int modifierId =params.getInt("modifierId");
			int terrainId = params.getInt("terrainId");
			// Sends 0 as the special resource when the model has no special resource bonus.
			int specialRes = model.hasSpecialResourceBonus() ? model.getSpecialResource().getId() : 0;
			// The callback also receives the coordinates, alongside the command that uses them.
			AsyncServiceFactory.getFoundLoadService(new ColonyResumeMissionsCallback(controller,
					controller.callback, coordX, coordY))
					.foundColonyCommand(coordX, coordY, modifierId, terrainId, specialRes);
			break;
		// Id 13 is Cancel; it closes the view without sending any request.
		case 13:
			closeCurrentView();
			break;
		}
	}

	@Override
	public AnnexProvinceEntity.Resources getOwnedResources() {
		return null;
	}

	@Override
	public void initUi(View v) {
		super.initUi(v);

		distanceLayout = v.findViewById(R.id.distance_layout);
		fromDistanceLayout = v.findViewById(R.id.from_distance_layout);
		travelingTimeLayout = v.findViewById(R.id.traveling_time_layout);
		foundationTimeLayout = v.findViewById(R.id.foundation_time_layout);
		populationCountLayout = v.findViewById(R.id.population_count_layout);
		requiredPopulationValue = (TextView) v.findViewById(R.id.found_colony_required_population_value);

		// The footer is made visible and holds both buttons side by side. confirmButton is kept in
		// the inherited field so refreshContent can disable it.
		TwoColumnsLayout layout = new TwoColumnsLayout(getActivity(), null);
		baseViewFooter.setVisibility(View.VISIBLE);
		baseViewFooter.addView(layout);

		ArrayList<View> noteAndActionLayouts = new ArrayList<View>(2);

		// Found Button
		confirmButton = new IOButton(getActivity());
		confirmButton.setId(11);
		confirmButton.setText(getStringRes(R.string.map_found));
		confirmButton.setOnClickListener(this);
		noteAndActionLayouts.add(confirmButton);

		// Cancel Button
		IOButton cancelButton = new IOButton(getActivity());
		cancelButton.setId(13);
		cancelButton.setText(getStringRes(R.string.cancel));
		cancelButton.setOnClickListener(this);
		noteAndActionLayouts.add(cancelButton);

		layout.setViews(noteAndActionLayouts);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();

		String distanceRowValue = NumberUtils.formatObject(model.getDistance());
		bindRow(distanceLayout, R.string.distance, distanceRowValue);

		int mFromDistance = model.getFromDistance();
		TextView fromDistanceValue = (TextView) fromDistanceLayout.findViewById(R.id.value);
		int color;
		// The value is colored by its sign: for example 3 shows green, -2 shows red and 0 shows
		// black.
		if (mFromDistance > 0) {
			color = getResources().getColor(R.color.TextColorGreen);
		} else if (mFromDistance < 0) {
			color = getResources().getColor(R.color.TextColorRed);
		} else {
			color = getResources().getColor(R.color.TextColorBlack);
		}
		fromDistanceValue.setTextColor(color);

		String fromDistanceRowValue = NumberUtils.formatObject(mFromDistance);
		bindIconRow(fromDistanceLayout, R.string.map_from_distance, fromDistanceRowValue, R.drawable.img_res_happiness_1);

		// Travel time and foundation time come from the model in seconds and are turned into
		// duration text.
		String travelingTimeRowValue = TimeFormatter.formatDurationFromSeconds(model.getTravelTime(), true);
		bindIconRow(travelingTimeLayout, R.string.map_travell_time, travelingTimeRowValue, R.drawable.img_clock_queue_bgr);

		String foundationTimeRowValue = TimeFormatter.formatDurationFromSeconds(model.getFoundationTime(), true);
		bindIconRow(foundationTimeLayout, R.string.map_foundation_time, foundationTimeRowValue, R.drawable.img_clock_queue_bgr);

		int mFreePopulation = model.getFreePopulation();
		TextView populationCountValue = bindIconRow(populationCountLayout, R.string.map_free_population,
				NumberUtils.formatObject(mFreePopulation), R.drawable.img_res_population);

		String requiredPopulationRowValue = NumberUtils.formatObject(model.getRequiredFreePopulation());
		requiredPopulationValue.setText(requiredPopulationRowValue);
		// For example, 120 required against 100 free turns the free-population value red and
		// disables Found, so the command cannot be sent.
		if (model.getRequiredFreePopulation() > mFreePopulation) {
			color = getResources().getColor(R.color.TextColorRed);
			populationCountValue.setTextColor(color);
			confirmButton.setEnabled(false);
		}
	}

	@Override
	public boolean hasSpecialResource() {

		return model.hasSpecialResourceBonus();
	}

	@Override
	public StatsCounts getProvinceInfo() {

		return model.getRequiredResources();
	}

	@Override
	public String getSpecialResourceDescription() {

		return model.getSpecialResource().getDescription();
	}

	@Override
	public String getSpecialResourceName() {

		return model.getSpecialResource().getName();
	}

	@Override
	public int getSpecialResourceImage() {

		return model.getSpecialResource().getNameId();
	}

	@Override
	public SelectableOption[] getBonuses() {

		return model.getTerrainBonuses();
	}

	@Override
	public String getDescription() {

		return model.getTerrainType();
	}
	
	@Override
	public boolean canGoBack() {
		// Returns false unconditionally for this screen.
		return false;
	}
	
	/**
	 * Writes the title string into the row's label child and the text into its value child, and
	 * returns the value view so a caller can recolor it, as refreshContent does for free
	 * population.
	 */
	public final TextView bindRow(View parentView, int titleStringId, String rowValue) {
		TextView title = (TextView) parentView.findViewById(R.id.label);
		title.setText(getStringRes(titleStringId));

		TextView value = (TextView) parentView.findViewById(R.id.value);
		value.setText(rowValue);

		return value;
	}

	/**
	 * Sets the icon child's background, then fills the label and value the same way bindRow does.
	 */
	public final TextView bindIconRow(View parentView, int titleStringId, String rowValue, int iconId) {
		ImageView icon = (ImageView) parentView.findViewById(net.drasato.pocketkingdom.R.id.icon);
		icon.setBackgroundResource(iconId);

		return bindRow(parentView, titleStringId, rowValue);
	}
}
