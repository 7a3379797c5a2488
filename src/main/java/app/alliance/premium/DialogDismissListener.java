/*
 * Dialog close handler that, on dismissal or cancellation alike, asks the premium bonuses fragment
 * it was built with to reload its data; the dialog interface passed in is ignored.
 */
package app.alliance.premium;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class DialogDismissListener implements ButtonDialog.DismissListener {
	public final AlliancePremiumBonusesFragment owner;

	public DialogDismissListener(AlliancePremiumBonusesFragment alliancePremiumBonusesFragment) {
		this.owner = alliancePremiumBonusesFragment;
	}

	@Override
	public final void onDismissOrCancel(DialogInterface dialogInterface) {
		AlliancePremiumBonusesFragment alliancePremiumBonusesFragment = owner;
		alliancePremiumBonusesFragment.reloadData();
	}
}
