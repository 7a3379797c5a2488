/*
 * Shows a dialog for destroying a military point. It fills distance and red points rows, plus the
 * first controller message if there is one, and reports no special resource to
 * TerrainInfoFragment. The destroy map button with id 26 either opens a confirmation tagged
 * "Confirm_Destroy" or calls presenter.reloadHolding directly with holdingId, the destroy id and
 * false. onButtonClick completes the confirmed path. holdingId is read from the arguments in
 * onViewInflated, so that must happen before any click.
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
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class DestroyMilitaryPointFragment extends
		TerrainInfoFragment<DestroyMilitaryPointEntity, HoldingDialogAction> implements ButtonDialog.ButtonListener {

	/**
	 * Null until onViewInflated runs, then passed to presenter.reloadHolding by both destroy
	 * paths.
	 */
	public String holdingId;

	@Override
	public void onViewInflated(View contentView) {
		super.onViewInflated(contentView);
		Bundle arguments = getArguments();
		holdingId = arguments.getString("holdingId");
		View selectView = contentView.findViewById(R.id.distance_layout);
		setLabelValue(selectView, R.string.distance, NumberUtils.formatObject(controller.getDistance()));
		View pointsView = contentView.findViewById(R.id.points_layout);
		String points = NumberUtils.formatObject(controller.getPoints());
		((TextView) pointsView.findViewById(R.id.value)).setTextColor(getResources().getColor(R.color.TextColorRed));
		setLabelValue(pointsView, R.string.points, points);

		// The divider hidden below is inherited from the parent fragment.
		TextView messasage = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.message);

		// Only the first message is shown, and the divider is hidden to make room. Without
		// messages, the view keeps whatever visibility the layout declares.
		if (controller.hasMessages()) {
			messasage.setVisibility(View.VISIBLE);
			messasage.setText(controller.getMessages()[0].getText());
			divider.setVisibility(View.GONE);
		}
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonType) {
		// Matches the tag given to show() in onClick. Only button type 111 from that dialog
		// triggers the destroy.
		if ("Confirm_Destroy".equals(dialog.getTag()) && buttonType == 111) {
			int id = controller.getDestroyId();
			presenter.reloadHolding(holdingId, id, false);
		}
	}

	@Override
	public Bundle createArguments() {
		// Shares its layout with the commercial point dialog, so the same row ids are found in
		// onViewInflated.
		Bundle args = BundleFactory.createIntBundle("title_txt_id", R.string.map_millitary_point_destruction, "layout_r_id",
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
	public String getSpecialResourceDescription() {
		// Military points never carry a special resource. These getters return null or 0, and
		// hasSpecialResource below always returns false.
		return null;
	}

	@Override
	public String getSpecialResourceName() {
		return null;
	}

	@Override
	public int getSpecialResourceId() {
		return 0;
	}

	@Override
	public SelectableOption[] getBonuses() {
		// Terrain bonuses and type still come from the controller, unlike the special-resource
		// data.
		return controller.getTerrainBonuses();
	}

	@Override
	public String getTerrainDescription() {
		return controller.getTerrainType();
	}

	@Override
	public boolean hasSpecialResource() {
		return false;
	}

	public final void setLabelValue(View view, int labelId, String text) {
		TextView label = (TextView) view.findViewById(R.id.label);
		label.setText(labelId);
		TextView value = (TextView) view.findViewById(R.id.value);
		value.setText(text);
	}

	@Override
	public Bundle getResult() {
		// Adds destroyId to the fragment's own arguments bundle, so the confirmation dialog also
		// carries holdingId.
		Bundle bundle = getArguments();
		bundle.putInt("destroyId", controller.getDestroyId());
		return bundle;
	}

	@Override
	public void onClick(View v) {
		// 26 is the id of the destroy map button
		if (v.getId() == 26) {
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				ButtonDialog infoDialog = AppUtils.newInfoDialog(R.string.map_destroy_military_point_confirmation,
						this);
				infoDialog.result = getResult();
				infoDialog.show(getFragmentManager(), "Confirm_Destroy");
			} else {
				int id = controller.getDestroyId();
				// Same call as the confirmed path in onButtonClick, with false as the third
				// argument.
				presenter.reloadHolding(holdingId, id, false);
			}
			// Dismisses in both branches. The confirmation dialog outlives this one and calls back
			// into it.
			dismiss();
		}
		super.onClick(v);
	}
}
