/*
 * Calls the donations fragment's onRequestRefresh whenever the dialog it is registered on is
 * dismissed or cancelled; MemberChooserListener registers it on the member picker.
 */
package alliance.armydonations;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener
{

	public final ArmyDonationsFragment fragment;

	public DialogDismissListener(ArmyDonationsFragment fragmentIn)
	{
		fragment = fragmentIn;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog)
	{
		fragment.onRequestRefresh();
	}
}
