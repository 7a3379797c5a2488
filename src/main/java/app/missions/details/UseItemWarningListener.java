package app.missions.details;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

/**
 * Booster warning shown before using an item on a mission with one minute or less left. The repair
 * button closes the warning and opens the item dialog.
 */
public class UseItemWarningListener implements ButtonDialog.ButtonListener {

	public final MissionDetailsFragment owner;

	public UseItemWarningListener(MissionDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int actionId) {
		if (actionId == R.id.repair_btn) {
			dialog.dismiss();
			owner.showUseItemDialog();
		}
	}

}
