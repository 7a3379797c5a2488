/*
 * Shows a dialog describing a colony before it is destroyed. onViewInflated reads holdingId from
 * the arguments and fills each row from the controller: the governor bonus list (or hides that
 * section), distance, points in red, population to return and its destination, travel time, and
 * the first message. The destroy map button with id 26 either opens a confirmation tagged
 * "Confirm_Destroy" or calls presenter.reloadHolding at once. The confirmed path reaches the same
 * call through onButtonClick. The terrain and special-resource getters pass controller data up to
 * TerrainInfoFragment.
 */
package map.destroy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.map.holding.HoldingDialogAction;
import app.map.terrain.TerrainInfoFragment;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.SelectableOption;
import app.ui.adapter.TerrainModifierViewCreator;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.TimeFormatter;
import app.ui.settings.OtherSettingsFragment;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class DestroyColonyFragment extends TerrainInfoFragment<DestroyColonyEntity, HoldingDialogAction>
	implements ButtonDialog.ButtonListener {

	/**
	 * Set from the "holdingId" argument in onViewInflated and passed to presenter.reloadHolding on
	 * destroy, so it stays null until the view has been inflated.
	 */
	public String holdingId;

	@Override
	public void onViewInflated(View contentView) {
		super.onViewInflated(contentView);
		Bundle arguments = getArguments();
		holdingId = arguments.getString("holdingId");
		DestroyColonyEntity.GovernorBonusesItem[] governorBonuses = controller.getGovernorBonuses();
		// A null or empty bonus array hides the whole governor section instead of showing an empty
		// list.
		if (governorBonuses == null || governorBonuses.length == 0) {
			View layout = contentView.findViewById(R.id.map_destruct_colony_governonr_info_layout);
			layout.setVisibility(View.GONE);
		} else {
			ListView listView = (ListView) contentView.findViewById(R.id.map_destruct_colony_governor_bonuses_list);
			// Each governor bonus becomes one list row, built by TerrainModifierViewCreator.
			FactoryListAdapter adapter = new FactoryListAdapter(getActivity(), new TerrainModifierViewCreator(
				getActivity()), governorBonuses);
			listView.setAdapter(adapter);
		}
		View selectView = contentView.findViewById(R.id.map_destruct_colony_distance_layout);
		setLabelValue(selectView, R.string.distance, NumberUtils.formatObject(controller.getDistance()));
		View pointsView = contentView.findViewById(R.id.map_destruct_colony_points_layout);
		String points = NumberUtils.formatObject(controller.getPoints());
		((TextView) pointsView.findViewById(R.id.value)).setTextColor(getResources().getColor(R.color.TextColorRed));
		setLabelValue(pointsView, R.string.points, points);
		View migrationView = contentView.findViewById(R.id.map_destruct_colony_population_to_return_layout);
		setLabelValue(migrationView, R.string.map_population_to_return, NumberUtils.formatObject(controller
			.getPopulationToReturn()));
		// The population row uses the shared label/value layout, so its icon is set by hand. The
		// travel time row below does the same with a clock image.
		ImageView pocrulationicon = (ImageView) migrationView.findViewById(net.drasato.pocketkingdom.R.id.icon);
		pocrulationicon.setBackgroundResource(R.drawable.img_res_population);
		View populationReturnView = contentView.findViewById(R.id.map_destruct_colony_population_redirect_layout);
		setLabelValue(populationReturnView, R.string.map_population_redirected_to, controller.getReturnPopulationTo());
		View travellingTimeView = contentView.findViewById(R.id.map_destruct_colony_travelling_time_layout);
		// The controller gives travel time in seconds, which TimeFormatter turns into a duration
		// string.
		setLabelValue(travellingTimeView, R.string.map_travell_time, TimeFormatter.formatDurationFromSeconds(
			controller.getTravelTime(), false));
		ImageView clockIcon = (ImageView) travellingTimeView.findViewById(net.drasato.pocketkingdom.R.id.icon);
		clockIcon.setBackgroundResource(R.drawable.img_clock_queue_bgr);
		TextView messasage = (TextView) contentView.findViewById(R.id.map_destruct_colony_message);

		// Only the first message is shown, and hasMessages guards the [0] access. While a message
		// is shown, the divider is hidden to make room for it.
		if (controller.hasMessages()) {
			messasage.setVisibility(View.VISIBLE);
			messasage.setText(controller.getMessages()[0].getText());
			divider.setVisibility(View.GONE);
		} else {

			messasage.setVisibility(View.GONE);
		}

	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonType) {
		// Runs when the confirmation from onClick closes. The tag must match the "Confirm_Destroy"
		// string passed to show(), and any button type other than 111 does nothing.
		if ("Confirm_Destroy".equals(dialog.getTag()) && buttonType == 111) {
			int id = controller.getDestroyId();
			// Passes true as the third argument, where the commercial and military fragments pass
			// false.
			presenter.reloadHolding(holdingId, id, true);
		}
	}

	@Override
	public Bundle createArguments() {
		// Tells the base dialog its title, its layout, and to show a neutral button labelled with
		// the destroy text.
		Bundle bundle = BundleFactory.createIntBundle("title_txt_id", R.string.map_colony_destruction, "layout_r_id",
			R.layout.dialog_map_destroy_colony);
		bundle.putBoolean("neutral_btn", true);
		bundle.putInt("neutral_btn_txt_id", R.string.map_destroy);
		return bundle;
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>();
		// onClick tests for id 26 to recognise this button.
		GlobalMapButton destroy = new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button),
			this, 26);
		buttons.add(destroy);
		return buttons;
	}

	@Override
	public boolean hasSpecialResource() {
		return controller.isHasSpecialResourceBonus();
	}

	@Override
	public String getSpecialResourceDescription() {
		// These three getters dereference getSpecialResource() with no check, so they need the
		// controller to hold a special resource.
		return controller.getSpecialResource().getDescription();
	}

	@Override
	public String getSpecialResourceName() {
		return controller.getSpecialResource().getName();
	}

	@Override
	public int getSpecialResourceId() {
		return controller.getSpecialResource().getSpecialResourceNameId();
	}

	@Override
	public SelectableOption[] getBonuses() {
		return controller.getTerrainBonuses();
	}

	@Override
	public String getTerrainDescription() {
		return controller.getTerrainType();
	}

	@Override
	public Bundle getResult() {
		// Writes destroyId into the fragment's own arguments bundle, so holdingId goes along to
		// the confirmation dialog too.
		Bundle bundle = getArguments();
		bundle.putInt("destroyId", controller.getDestroyId());
		return bundle;
	}

	/**
	 * The row must contain TextViews with ids label and value. labelId is a string resource id.
	 */
	public final void setLabelValue(View view, int labelId, String text) {
		TextView label = (TextView) view.findViewById(R.id.label);
		label.setText(labelId);
		TextView value = (TextView) view.findViewById(R.id.value);
		value.setText(text);
	}

	@Override
	public void onClick(View v) {
		// 26 is the id of the destroy map button
		if (v.getId() == 26) {
			// With confirmations on, the destroy waits for onButtonClick. With them off, it runs
			// here at once with the same arguments.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				ButtonDialog infoDialog = AppUtils.newInfoDialog(R.string.map_destroy_colony_confirmation, this);
				infoDialog.result = getResult();
				infoDialog.show(getFragmentManager(), "Confirm_Destroy");
			} else {
				int id = controller.getDestroyId();
				presenter.reloadHolding(holdingId, id, true);
			}
			// Dismisses in both branches. The confirmation dialog stays on screen alone and calls
			// back into this fragment, which keeps its holdingId and controller.
			dismiss();
		}
		// Every click, id 26 included, is also passed to the parent.
		super.onClick(v);
	}
}
