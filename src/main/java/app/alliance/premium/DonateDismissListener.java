/*
 * Dialog close handler for the alliance premium donate tab: on dismissal or cancellation alike, it
 * asks that tab to refresh, so its content is requested again once the dialog goes away. The
 * dialog interface passed in is not used.
 */
package app.alliance.premium;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

public final class DonateDismissListener implements ButtonDialog.DismissListener {
	public final AlliancePremiumDonateTabView donateTab;

	public DonateDismissListener(AlliancePremiumDonateTabView alliancePremiumDonateTabView) {
		this.donateTab = alliancePremiumDonateTabView;
	}

	@Override
	public final void onDismissOrCancel(DialogInterface dialogInterface) {
		AlliancePremiumDonateTabView alliancePremiumDonateTabView = donateTab;
		alliancePremiumDonateTabView.onRequestRefresh();
	}
}
