/*
 * Shows the popup for one map terrain tile and turns its available actions into buttons.
 * onViewInflated reads the tile coordinates and holding id from the fragment arguments, fills in
 * the coordinate and distance texts, and then hands off to TerrainInfoFragment. That base class
 * fills the special-resource, description and bonus views through the getters here, which all read
 * from the controller. createMapButtons gives each button a numeric id, and onClick switches on
 * that id to start the matching async service. A click on a disabled action dismisses the dialog
 * and shows the action's disabled reason in an error dialog instead.
 */
package app.map.terrain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.adapter.SelectableOption;
import app.ui.callback.map.AnnexAltScreenCallback;
import app.ui.callback.map.AnnexScreenCallback;
import app.ui.callback.map.CommercialPointCallback;
import app.ui.callback.map.MapController;
import app.ui.callback.map.MilitaryPointCallback;
import app.ui.callback.map.ParentNotifyCallback;
import app.ui.callback.map.ParentResultCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class TerrainDialog extends TerrainInfoFragment<TerrainEntity, MapController> {
	/**
	 * Filled from the arguments in onViewInflated, so they are only valid after the view is
	 * inflated; onClick passes them to every service request.
	 */
	public int posX, posY;
	public String holdingId;

	@Override
	public void onViewInflated(View view) {
		// The caller must supply the keys "x", "y" and "holdingId"; missing ints read as 0 and a
		// missing string as null.
		Bundle bundle = getArguments();
		posX = bundle.getInt("x");
		posY = bundle.getInt("y");
		holdingId = bundle.getString("holdingId");
		((TextView) view.findViewById(R.id.map_terrain_txt_v_x)).setText(NumberUtils.formatObject(posX));
		((TextView) view.findViewById(R.id.map_terrain_txt_v_y)).setText(NumberUtils.formatObject(posY));
		((TextView) view.findViewById(R.id.map_terrain_txt_v_distance_lbl)).setText(getString(R.string.map_terrain_popup_distance_lbl));
		((TextView) view.findViewById(R.id.map_terrain_txt_v_distance)).setText(NumberUtils.formatObject(controller.getDistance()));
		// The base call fills the special-resource section, the terrain description and the bonus
		// list through the getters below.
		super.onViewInflated(view);
	}

	@Override
	public Bundle createArguments() {
		// Gives the base dialog the title string id and the layout resource id.
		Bundle bundle = new Bundle();
		bundle.putInt("title_txt_id", R.string.map_terrain_popup_title);
		bundle.putInt("layout_r_id", R.layout.dialog_map_terrain);
		return bundle;
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		// The capacity is only a starting size; the list grows past it when the controller reports
		// more actions.
		List<GlobalMapButton> buttons = new ArrayList<>(2);
		// With no found actions the list holds at most the bookmark button.
		if (controller.getFoundActions() != null) {
			for (TerrainEntity.FoundActionsItem item : controller.getFoundActions()) {
				String buttonText;
				int id;
				// the button id is also the view id handled in onClick
				switch (item.getAction()) {
				case "showTerrainAnnexInfo":
					id = 24;
					buttonText = getString(R.string.map_found_options_annex_province_button);
					// The reason is overwritten with localized text so that onClick can show it
					// for a disabled action.
					item.setDisabledReason(getString(R.string.map_disabled_action_annex));
					break;
				case "viewMilitaryPostFoundation":
					id = 44;
					buttonText = getString(R.string.map_found_military_post);
					item.setDisabledReason(getString(R.string.map_disabled_action_military_post_foundation));
					break;
				case "viewTradingPostFoundation":
					id = 46;
					buttonText = getString(R.string.map_found_trade_post);
					item.setDisabledReason(getString(R.string.map_disabled_action_trade_post_foundation));
					break;
				case "doRallyPointFoundation":
					id = 45;
					buttonText = getString(R.string.map_found_rally_point);
					item.setDisabledReason(getString(R.string.map_disabled_action_rally_point_foundation));
					break;
				case "viewColonizeTerrain":
					id = 43;
					buttonText = getString(R.string.map_found_colony_button);
					item.setDisabledReason(getString(R.string.map_disabled_action_colonize));
					break;
				default:
					// Unknown actions still get a button with empty text; id -1 falls into
					// onClick's default branch, so clicking it only dismisses the dialog.
					id = -1;
					buttonText = "";
					item.setDisabledReason("");
					break;
				}
				GlobalMapButton button = new GlobalMapButton(getActivity(), buttonText, this, id);
				// The item travels with the button so that onClick can check isDisabled and read
				// the reason set above.
				button.setTag(item);
				buttons.add(button);
			}
		}

		if (controller.isCanAddBookmark()) {
			// Id 15 is the bookmark case in onClick; this button has no tag.
			GlobalMapButton button = new GlobalMapButton(getActivity(), getString(R.string.map_terrain_popup_bookmark_button), this, 15);
			buttons.add(button);
		}
		return buttons;
	}

	@Override
	public boolean hasSpecialResource() {
		// The other special-resource getters call getSpecialResource without a null check, so the
		// base calls them only after this returns true.
		return controller.getSpecialResource() != null;
	}

	@Override
	public String getSpecialResourceDescription() {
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
		// The terrain type string is shown as the description text.
		return controller.getTerrainType();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Stays null unless a disabled action was clicked; only then is the error dialog shown.
		String disabledReason = null;
		int id = view.getId();
		// The argument bundle itself is changed: the added special resource id reaches the annex,
		// colony, military and trading callbacks and is also returned by getResult.
		Bundle bundle = getArguments();
		TerrainEntity.SpecialResource specialResource = controller.getSpecialResource();
		if (specialResource != null) {
			bundle.putInt("specialResourceId", specialResource.getId());
		}
		// Null for the bookmark button; the cases that call tag.isDisabled are reached only by
		// buttons built from found actions.
		TerrainEntity.FoundActionsItem tag = (TerrainEntity.FoundActionsItem) view.getTag();
		switch (id) {
		case 15:
			AsyncServiceFactory.getTerrainService(new ParentResultCallback(presenter, presenter.callback)).addBookmark(holdingId, posX, posY);
			dismiss();
			break;
		case 24:
			if (!tag.isDisabled()) {
				// Annex loads with false, while the colony request below passes true.
				AsyncServiceFactory.getFoundOptionsService(new AnnexScreenCallback(presenter, presenter.callback, bundle)).loadAnnexInformation(posX, posY, false);
			} else {
				disabledReason = tag.getDisabledReason();
			}
			break;
		case 43:
			if (!tag.isDisabled()) {
				AsyncServiceFactory.getFoundOptionsService(new AnnexAltScreenCallback(presenter, presenter.callback, bundle)).loadFoundColonyInformation(posX, posY, true);
			} else {
				disabledReason = tag.getDisabledReason();
			}
			break;
		case 44:
			if (!tag.isDisabled()) {
				AsyncServiceFactory.getFoundOptionsService(new MilitaryPointCallback(presenter, presenter.callback, bundle)).loadFoundMilitaryPointInfo(posX, posY);
			} else {
				disabledReason = tag.getDisabledReason();
			}
			break;
		case 46:
			if (!tag.isDisabled()) {
				AsyncServiceFactory.getFoundOptionsService(new CommercialPointCallback(presenter, presenter.callback, bundle)).loadFoundCommercialPointInfo(posX, posY);
			} else {
				disabledReason = tag.getDisabledReason();
			}
			break;
		case 45:
			if (!tag.isDisabled()) {
				AsyncServiceFactory.getFoundOptionsService(new ParentNotifyCallback(presenter, presenter.callback)).loadFoundRallyPointInfo(posX, posY);
			} else {
				disabledReason = tag.getDisabledReason();
			}
			break;
		default:
			break;
		}
		// Runs for every click, enabled or disabled, before any error dialog is shown.
		dismiss();
		if (disabledReason != null) {
			AppUtils.newErrorDialog(disabledReason).show(getFragmentManager(), "error_dialog");
		}
	}

	@Override
	public Bundle getResult() {
		// Returns the arguments, including "specialResourceId" once a click has added it.
		return getArguments();
	}

}
