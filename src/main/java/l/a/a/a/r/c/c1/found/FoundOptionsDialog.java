/*
 * Shows a dialog of actions for a map tile, reveals one button for each action the controller
 * reports, and sends a tap to the asynchronous service load for that action. onViewInflated reads
 * the target coordinates from the arguments, makes the matching buttons visible, gives each action
 * item its disabled-reason text and stores the item as its button's tag. onClick reads the tag
 * back. An enabled action starts a service call whose callback receives the arguments bundle, then
 * the dialog closes; a disabled action shows its reason in an error dialog instead. targetX and
 * targetY are set only in onViewInflated and are read by onClick, so clicks depend on inflation
 * having run first.
 */
package l.a.a.a.r.c.c1.found;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.dialog.BaseLoadingDialog;
import app.map.found.AnnexScreenCallback;
import app.client.core.main.mvc.controller.map.found.ColonyInfoCallback;
import app.map.found.CommercialPointCallback;
import app.map.found.FoundBaseScreen;
import app.map.found.MilitaryPointCallback;
import app.map.found.ParentDialogCallback;
import app.animation.flash.AppUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundOptionsDialog extends BaseLoadingDialog<TerrainEntity, FoundBaseScreen> implements
		View.OnClickListener {

	/**
	 * Tile coordinates copied from the "x" and "y" arguments in onViewInflated; every service call
	 * in onClick uses them.
	 */
	public int targetX;
	public int targetY;

	@Override
	public Bundle createArguments() {
		// Two key/value pairs go into an int bundle: the title string id under "title_txt_id" and
		// the layout id under "layout_r_id".
		Bundle bundle = BundleFactory.createIntBundle("title_txt_id", R.string.map_found_object, "layout_r_id",
				R.layout.dialog_map_found_object_options);
		return bundle;
	}

	@Override
	public void onViewInflated(View v) {
		Bundle bundle = getArguments();
		targetX = bundle.getInt("x");
		targetY = bundle.getInt("y");
		bundle.getString("holdingId");

		// When the controller reports no actions, the method returns before any button is revealed
		// or given a listener.
		TerrainEntity.FoundActionsItem[] foundObjectActions = controller.getFoundActions();
		if (foundObjectActions == null) {
			return;
		}
		for (TerrainEntity.FoundActionsItem action : foundObjectActions) {
			int buttonId = -1;

			// Maps each action name to its button; for example "doRallyPointFoundation" reveals
			// the rally point button.
			switch (action.getAction()) {
			case "viewColonizeTerrain":
				buttonId = R.id.found_object_found_colony_button;
				break;

			case "doRallyPointFoundation":
				buttonId = R.id.found_object_found_rally_point_button;
				break;

			case "viewMilitaryPostFoundation":
				buttonId = R.id.found_object_found_mililtary_post_button;
				break;

			case "viewTradingPostFoundation":
				buttonId = R.id.found_object_found_trade_post_button;
				break;

			case "showTerrainAnnexInfo":
				buttonId = R.id.found_object_annex_province_button;
				break;
			}

			Button button = (Button) v.findViewById(buttonId);
			button.setVisibility(View.VISIBLE);

			// A reason string is chosen for each of the five known actions whether or not the
			// action is disabled, so onClick can show it later if isDisabled returns true.
			String disabledReason = "";
			switch (action.getAction()) {
			case "viewMilitaryPostFoundation":
				disabledReason = getString(R.string.map_disabled_action_military_post_foundation);
				break;

			case "doRallyPointFoundation":
				disabledReason = getString(R.string.map_disabled_action_rally_point_foundation);
				break;

			case "viewTradingPostFoundation":
				disabledReason = getString(R.string.map_disabled_action_trade_post_foundation);
				break;

			case "showTerrainAnnexInfo":
				disabledReason = getString(R.string.map_disabled_action_annex);
				break;

			case "viewColonizeTerrain":
				disabledReason = getString(R.string.map_disabled_action_colonize);
				break;
			}
			action.setDisabledReason(disabledReason);

			// The action item is kept as the button's tag for the click handler
			button.setTag(action);
			// All revealed buttons share this one listener, and onClick tells them apart by view
			// id.
			button.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {

		// The tag is the action item stored on this button in onViewInflated.
		TerrainEntity.FoundActionsItem item = (TerrainEntity.FoundActionsItem) v.getTag();
		if (!item.isDisabled()) {

			int viewId = v.getId();
			// The dialog's own arguments bundle is reused and passed to the callbacks. The
			// "specialResourceId" key is added only when the controller has a special resource.
			Bundle bundle = getArguments();
			TerrainEntity.SpecialResource sr = controller.getSpecialResource();
			if (sr != null) {
				bundle.putInt("specialResourceId", sr.getId());
			}

			switch (viewId) {
			case R.id.found_object_found_mililtary_post_button:
				AsyncServiceFactory.getFoundOptionsService(new MilitaryPointCallback(presenter, presenter.callback, bundle))
						.loadFoundMilitaryPointInfo(targetX, targetY);
				break;

			case R.id.found_object_found_trade_post_button:
				AsyncServiceFactory.getFoundOptionsService(new CommercialPointCallback(presenter, presenter.callback, bundle))
						.loadFoundCommercialPointInfo(targetX, targetY);
				break;

			case R.id.found_object_found_rally_point_button:
				// Unlike the other actions, the rally point callback is not given the bundle.
				AsyncServiceFactory.getFoundOptionsService(new ParentDialogCallback(presenter, presenter.callback))
						.loadFoundRallyPointInfo(targetX, targetY);
				break;

			case R.id.found_object_found_colony_button:
				AsyncServiceFactory.getFoundOptionsService(new ColonyInfoCallback(presenter, presenter.callback, bundle))
						.loadFoundColonyInformation(targetX, targetY, true);
				break;

			case R.id.found_object_annex_province_button:
				AsyncServiceFactory.getFoundOptionsService(new AnnexScreenCallback(presenter, presenter.callback, bundle))
						.loadAnnexInformation(targetX, targetY, false);
				break;
			}

			// The dialog closes right after the request is issued; the chosen callback handles the
			// result.
			dismiss();

		} else {
			// A disabled action starts no request and leaves the dialog open; the reason set in
			// onViewInflated is shown instead.
			AppUtils.newErrorDialog(item.getDisabledReason()).show(getFragmentManager(), "error_dialog");
		}
	}
}
