/*
 * Shows a dialog for destroying a rally point: an image loaded from the global map path, plus the
 * destroy info and lost-points text from the controller. The single destroy button is enabled only
 * if the controller says the point can be destroyed. Its click either shows a "Confirm_Destroy"
 * confirmation or destroys at once. Destroying creates an async RallyPointsService whose result
 * goes to a RefreshingResultForwarder built from the presenter and its callback, then calls
 * destroy with the string id. No holdingId is involved here.
 */
package map.destroy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.service.callbacks.ForwarderOwnerBase;
import app.service.callbacks.RefreshingResultForwarder;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.GlobalMapBaseDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.settings.OtherSettingsFragment;

import app.util.BundleFactory;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.RallyPointsService;

public class DestroyRallyPointFragment extends GlobalMapBaseDialog<DestroyRallyPointEntity, ForwarderOwnerBase>
		implements ButtonDialog.ButtonListener {

	/**
	 * Views looked up in onViewInflated and filled once from the controller.
	 */
	public ImageView imageView;
	public TextView infoTextView;
	public TextView pointsTextView;

	@Override
	public void onViewInflated(View contentView) {
		// Padding is applied first, and super.onViewInflated is never called here.
		applyContentPadding();
		imageView = (ImageView) contentView.findViewById(R.id.image);
		String imagePath = BitmapUtils.getGlobalMapPath("holding/rally_point.png");
		// Loads the bitmap from a path under the global map assets, not from a drawable resource.
		imageView.setImageBitmap(loadBitmap(imagePath));
		infoTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.info_text_view);
		infoTextView.setText(controller.getDestroyInfo());
		pointsTextView = (TextView) contentView.findViewById(net.drasato.pocketkingdom.R.id.points_text_view);
		pointsTextView.setText(controller.getLoosePoints());
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonType) {
		// Only the confirmation opened from onClick, tagged "Confirm_Destroy" and closed with
		// button type 111, starts the destroy.
		if (dialog.getTag().equals("Confirm_Destroy") && buttonType == 111) {
			ForwarderOwnerBase owner = presenter;
			String id = controller.getDestroyId();
			// A new service is created for each destroy. The forwarder passes its result to the
			// presenter's callback.
			RallyPointsService service = AsyncServiceFactory.createAsyncService(RallyPointsService.class,
					new RefreshingResultForwarder(owner, owner.callback));
			service.destroy(id);
		}
	}

	@Override
	public Bundle createArguments() {
		// Sets only a title and layout, with no neutral button, so destroying goes through the map
		// button alone.
		Bundle args = BundleFactory.createIntBundle("title_txt_id", net.drasato.pocketkingdom.R.string.rally_point,
				"layout_r_id", net.drasato.pocketkingdom.R.layout.dialog_map_destroy_rally_point);
		return args;
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		List<GlobalMapButton> buttons = new ArrayList<GlobalMapButton>();
		GlobalMapButton destroy = new GlobalMapButton(getActivity(),
				getString(net.drasato.pocketkingdom.R.string.map_my_holding_destroy_button), this, 26);
		// The button is enabled only when the controller reports the rally point can be destroyed.
		destroy.setEnabled(controller.isCanDestroy());
		buttons.add(destroy);
		return buttons;
	}

	@Override
	public Bundle getResult() {
		Bundle bundle = getArguments();
		// The destroy id is a String here, under the same key that the colony and military
		// fragments fill with an int.
		bundle.putString("destroyId", controller.getDestroyId());
		return bundle;
	}

	@Override
	public void onClick(View v) {
		// 26 is the id of the destroy map button
		if (v.getId() == 26) {
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				ButtonDialog infoDialog = AppUtils.newInfoDialog(
						net.drasato.pocketkingdom.R.string.map_destroy_rally_point_confirmation, this);
				infoDialog.result = getResult();
				infoDialog.show(getFragmentManager(), "Confirm_Destroy");
			} else {
				ForwarderOwnerBase owner = presenter;
				String id = controller.getDestroyId();
				RallyPointsService service = AsyncServiceFactory.createAsyncService(RallyPointsService.class,
						new RefreshingResultForwarder(owner, owner.callback));
				service.destroy(id);
			}
			// Dismisses whichever branch ran. The confirmation dialog keeps calling back into this
			// fragment.
			dismiss();
		}
		super.onClick(v);
	}
}
