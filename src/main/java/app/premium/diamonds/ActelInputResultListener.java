/*
 * Handles the confirm button of the Actel number dialog for the package held by the owning
 * PackageBuyClickListener. An empty entry shows a toast and leaves the dialog open. The first
 * time, the zip code and number are sent together with the false flag and the dialog stays open.
 * Once a pin has been sent, the entered value alone is sent with the true flag, and the dialog is
 * closed and the screen re-enabled.
 */
package app.premium.diamonds;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.ui.toast.ToastUtils;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class ActelInputResultListener implements ButtonDialog.ButtonListener {

	public final PackageBuyClickListener buyClick;

	public ActelInputResultListener(PackageBuyClickListener buyClick) {
		this.buyClick = buyClick;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int which) {
		PremiumBuyDiamondsFragment fragment = buyClick.fragment;
		PremiumBuyDiamondsEntity.PackagesItem item = buyClick.item;
		String actelNumber = args.getString("actel_entered_by_user", "");
		String zipCode = args.getString("zip_code", "");
		if (actelNumber != null && !actelNumber.equals("")) {
			ActelPinDialog pinDialog = fragment.actelPinDialog;
			// A pin already sent from this dialog moves the fragment into the second stage before
			// the branch below is chosen.
			if (pinDialog != null && pinDialog.pinSent) {
				fragment.actelSent = true;
			}
			if (fragment.actelSent) {
				fragment.controller.sendVerification(actelNumber, true, item.getIntentionId(), item.getIntention());
				dialog.dismiss();
				fragment.enableRootView();
				fragment.enableLayout();
			} else {
				String requestData = BundleFactory.concat(zipCode, actelNumber);
				fragment.controller.sendVerification(requestData, false, item.getIntentionId(), item.getIntention());
			}
		} else {
			ToastUtils.showToastResource(fragment.getActivity(), R.string.actel_input_no_value, 1);
		}
	}

}
