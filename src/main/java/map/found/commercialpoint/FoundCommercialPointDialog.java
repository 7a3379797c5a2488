/*
 * Shows what founding a commercial point at a chosen map location involves and starts the
 * foundation request. initUi binds the view fields and builds a two-button footer: found (id 11)
 * and cancel (id 13). refreshContent then fills those views from the model, or closes the view
 * when the first message has type 3, storing that message's text in params. onClick reads
 * coordinates and an optional modifierId from params and picks one of two found calls depending on
 * whether a modifier is set. initUi must run before refreshContent, which dereferences the fields
 * initUi sets.
 */
package map.found.commercialpoint;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.map.found.ColonyEntryBase;
import app.map.found.ColonyEntryCallback;
import app.ui.list.AbstractView;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.TerrainModifierViewCreator;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class FoundCommercialPointDialog extends
		AbstractView<FoundCommersialPointEntity, ColonyEntryBase> implements
		android.view.View.OnClickListener {

	/**
	 * The found button, id 11, is kept as a field, while the cancel button stays local to initUi.
	 */
	public Button footerButton;
	public View resourcesLayout;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_map_found_commersial_point;
	}

	@Override
	public void initUi(View view) {

		specialTerrainName = (TextView) view
				.findViewById(R.id.map_found_commersial_point_special_terrain_name);
		specialTerrainDescription = (TextView) view
				.findViewById(R.id.map_found_commersial_point_special_terrain_description);
		terrainDescription = (TextView) view
				.findViewById(R.id.map_found_commersial_point_terrain_description);
		bonusesList = (ListView) view
				.findViewById(R.id.map_found_commersial_point_terrain_bonuses_list);
		distanceLayout = view
				.findViewById(R.id.map_found_commersial_point_distance_layout);
		travellingTimeLayout = view
				.findViewById(R.id.map_found_commersial_point_travelling_time);
		foundationTimeLayout = view
				.findViewById(R.id.map_found_commersial_point_foundation_time);
		resourcesLayout = view.findViewById(R.id.resources_layout);

		TwoColumnsLayout footerLayout = new TwoColumnsLayout(getActivity(),
				null);
		// The base footer is made visible and receives a two-column layout holding the found and
		// cancel buttons in that order.
		baseViewFooter.setVisibility(View.VISIBLE);
		baseViewFooter.addView(footerLayout);
		List<View> footerButtons = new ArrayList<View>(2);

		footerButton = new IOButton(getActivity());
		footerButton.setId(11);
		footerButton.setText(this
				.getStringRes(R.string.map_found_commersial_point_footer_button));
		footerButton.setOnClickListener(this);
		footerButtons.add(footerButton);

		Button cancelButton = new IOButton(getActivity());
		cancelButton.setId(13);
		cancelButton.setText(this.getStringRes(R.string.cancel));
		cancelButton.setOnClickListener(this);
		footerButtons.add(cancelButton);

		footerLayout.setViews(footerButtons);
	}

	@Override
	public void refreshContent() {

		Message[] messages = model.getMessages();

		// Only the first message is checked. If its type is 3, its text is stored under error_msg
		// in params and the view closes before any field is filled.
		if (model.hasMessages() && messages[0].getType() == 3) {

			String errorMessage = messages[0].getText();
			params.putString("error_msg", errorMessage);
			closeCurrentView();
			return;
		}

		FoundCommersialPointEntity.SpecialResource specialResource = model.getSpecialResource();

		// Without a special resource, the two special terrain views keep whatever they showed
		// before; nothing hides them.
		if (specialResource != null) {

			String specialTerrainNameStr = specialResource.getName();
			specialTerrainName.setText(specialTerrainNameStr);

			String specialTerrainDescriptionStr = specialResource.getDescription();
			specialTerrainDescription.setText(specialTerrainDescriptionStr);
		}

		String terrainDescriptionStr = model.getTerrainType();

		terrainDescription.setText(terrainDescriptionStr);

		// Each terrain bonus becomes a list row built by TerrainModifierViewCreator.
		FactoryListAdapter adapter = new FactoryListAdapter<>(
				getActivity(), new TerrainModifierViewCreator(getActivity()),
				model.getTerrainBonuses());

		bonusesList.setAdapter(adapter);

		String distance = NumberUtils.formatObject(model.getDistance());
		setLabeledValue(distanceLayout, R.string.distance, distance);

		/* travelling time */
		String travellingTime = TimeFormatter.formatDurationFromSeconds(
				model.getTravelTime(), true);
		((ImageView) travellingTimeLayout.findViewById(R.id.icon))
				.setBackgroundResource(R.drawable.img_clock_queue_bgr);
		// Travel time is formatted with the flag true and foundation time below with false; both
		// rows get the same clock icon.
		setLabeledValue(travellingTimeLayout, R.string.map_travell_time,
				travellingTime);

		/* time for foundation */
		String foundationTime = TimeFormatter.formatDurationFromSeconds(
				model.getFoundationTime(), false);
		((ImageView) foundationTimeLayout.findViewById(R.id.icon))
				.setBackgroundResource(R.drawable.img_clock_queue_bgr);

		setLabeledValue(foundationTimeLayout,
				R.string.map_foundation_time, foundationTime);

		/* Necessary resources */
		FoundCommersialPointEntity.RequiredResources requiredResources = model.getRequiredResources();

		// With no required resources, the four counts keep the text the layout already had.
		if (requiredResources != null) {

			setResourceCount(R.id.wood_count, requiredResources.getWood());
			setResourceCount(R.id.stone_count, requiredResources.getStone());
			setResourceCount(R.id.iron_count, requiredResources.getIron());
			setResourceCount(R.id.gold_count, requiredResources.getGold());

		}
	}

	/**
	 * The id is looked up inside resourcesLayout, so it must belong to that layout; counts use
	 * compact number formatting.
	 */
	public final void setResourceCount(int id, int count) {

		((TextView) resourcesLayout.findViewById(id)).setText(NumberUtils
				.formatCompact(count));
	}

	/**
	 * Sets the row's R.id.label child from a string resource and its R.id.value child to the given
	 * text; distance goes through here as well as the two times.
	 */
	public final void setLabeledValue(View parentView, int labelId,
			String time) {

		((TextView) parentView.findViewById(R.id.label))
				.setText(getActivity().getString(labelId));
		((TextView) parentView.findViewById(R.id.value)).setText(time);
	}

	@Override
	public String getTitle() {

		return this.getStringRes(R.string.map_found_commersial_point_title);
	}

	/**
	 * These view fields are bound in initUi and read in refreshContent.
	 */
	public TextView specialTerrainName;
	public TextView specialTerrainDescription;
	public TextView terrainDescription;
	public ListView bonusesList;
	public View distanceLayout;
	public View travellingTimeLayout;
	public View foundationTimeLayout;
	
	@Override
	public Bundle getParamsBundle() {
		// Returns the same params bundle that refreshContent writes error_msg into and that
		// onClick reads coordinates from.
		return this.params;
	}

	@Override
	public void onClick(View v) {

		// The click sound plays before the switch, so it plays on every click, including cancel
		// and unknown ids.
		playSoundFx();

		switch (v.getId()) {

			case 11:
				// Nothing is sent when params or model is null.
				if (params != null && model != null) {

					int coordinateX = params.getInt("x");
					int coordinateY = params.getInt("y");

					final int modifierId = params.getInt("modifierId");
					int terrainId = model.getTerrainId();

					FoundCommersialPointEntity.SpecialResource specialResource = model.getSpecialResource();
					// 0 is sent as the special resource id when the model has none.
					int specialResourceId = specialResource != null ? specialResource.getId() : 0;
					// A zero modifierId, including one missing from params, selects the call
					// without a modifier. For example, modifierId 0 with no special resource sends
					// foundCommercialPointNoModifier(x, y, terrainId, 0).
					if (modifierId != 0) {
						// The callback is given the same coordinates as the request, and the view
						// is not closed here.
						AsyncServiceFactory.getFoundOptionsService(
								new ColonyEntryCallback(controller,
										controller.callback, coordinateX, coordinateY))
								.foundCommercialPoint(coordinateX, coordinateY,
										modifierId, terrainId, specialResourceId);
					} else {
						AsyncServiceFactory.getFoundOptionsService(
								new ColonyEntryCallback(controller,
										controller.callback, coordinateX, coordinateY))
								.foundCommercialPointNoModifier(coordinateX, coordinateY,
										terrainId, specialResourceId);
					}
				}
				break;

			case 13:
				closeCurrentView();
				break;

			default:
				break;
			}
	}

	@Override
	public boolean canGoBack() {

		// Back navigation is refused; cancel closes the view through closeCurrentView instead.
		return false;
	}
}
