/*
 * Shows a dialog for destroying a commercial point. It fills the distance row and a red points row
 * from the controller and hands terrain and special-resource data to TerrainInfoFragment. A
 * destroy map button with id 26 either opens a confirmation tagged "confirm_destroy" or calls
 * presenter.reloadHolding at once with holdingId, the controller's destroy id and false.
 * onButtonClick completes the confirmed path. holdingId is only set in onViewInflated, so that
 * must run before any click.
 */
package map.destroy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.map.holding.HoldingDialogAction;
import app.map.terrain.TerrainInfoFragment;
import app.ui.adapter.SelectableOption;
import app.ui.dialog.ButtonDialog;
import app.ui.settings.OtherSettingsFragment;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class DestroyCommercialPointFragment extends
		TerrainInfoFragment<DestroyCommersialPointEntity, HoldingDialogAction> implements ButtonDialog.ButtonListener {

	/**
	 * Null until onViewInflated reads it from the arguments. Both destroy paths send it to the
	 * presenter.
	 */
	public String holdingId;

	@Override
	public void onViewInflated(View contentView) {
		super.onViewInflated(contentView);
		Bundle arguments = getArguments();
		holdingId = arguments.getString("holdingId");
		View distanceView = contentView.findViewById(R.id.distance_layout);
		setLabelValue(distanceView, R.string.distance, NumberUtils.formatObject(controller.getDistance()));
		View pointsView = contentView.findViewById(R.id.points_layout);
		String points = NumberUtils.formatObject(controller.getPoints());
		((TextView) pointsView.findViewById(R.id.value)).setTextColor(getResources().getColor(R.color.TextColorRed));
		setLabelValue(pointsView, R.string.points, points);
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonType) {
		// This lowercase tag must match the one passed to show() in onClick. The colony and
		// military fragments use "Confirm_Destroy" instead.
		if ("confirm_destroy".equals(dialog.getTag()) && buttonType == 111) {
			int id = controller.getDestroyId();
			presenter.reloadHolding(holdingId, id, false);
		}
	}

	@Override
	public Bundle createArguments() {
		// Uses the layout shared with the military point dialog. Its ids distance_layout and
		// points_layout are looked up in onViewInflated.
		Bundle args = BundleFactory.createIntBundle("title_txt_id", R.string.map_destroy_commersial_point, "layout_r_id",
				R.layout.dialog_map_destroy_millatry_and_commersial_points);
		args.putBoolean("neutral_btn", true);
		args.putInt("neutral_btn_txt_id", R.string.map_destroy);
		return args;
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>();
		GlobalMapButton destroy = new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button),
				this, 26);
		buttons.add(destroy);
		return buttons;
	}

	@Override
	public boolean hasSpecialResource() {
		// The terrain-bonus flag decides whether special-resource data applies. The getters below
		// then need getSpecialResource() to be non-null.
		return controller.isHasSpecialTerrainBonus();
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
		return controller.getTerrainType();
	}

	@Override
	public Bundle getResult() {
		// Builds a fresh bundle with only holdingId and adds no destroyId. onButtonClick reads the
		// destroy id from the controller, not from this bundle.
		Bundle result = new Bundle();
		Bundle args = getArguments();
		result.putString("holdingId", args.getString("holdingId"));
		return result;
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
			// With confirmations off, the destroy runs immediately. With them on, it waits for the
			// dialog's callback.
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				ButtonDialog infoDialog = AppUtils.newInfoDialog(R.string.map_destroy_commersial_point_confirmation,
						this);
				infoDialog.result = getResult();
				infoDialog.show(getFragmentManager(), "confirm_destroy");
			} else {
				int id = controller.getDestroyId();
				presenter.reloadHolding(holdingId, id, false);
			}
			// Dismisses in both branches. The confirmation dialog stays up and still reports to
			// this fragment.
			dismiss();
		}
		// The parent also receives every click, including the destroy button's.
		super.onClick(v);
	}
}
