/*
 * Click handler for a mission's repair control. With more than 60 seconds left, it opens the
 * use-items dialog directly. Otherwise it first shows a guide dialog with a warning and opens the
 * use-items dialog only when the repair button is pressed there.
 */
package app.missions.details;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.ButtonDialog;
import app.build.screen.GuideDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;

public class RepairClickListener implements View.OnClickListener {
	
	/**
	 * Only its owner tab is used, as the host for both dialogs and as the source of strings.
	 */
	public final MissionsTabFragment.PersonalMissionViewProvider dialogListener;
	public final IMissionPersonalItem item;

	public RepairClickListener(MissionsTabFragment.PersonalMissionViewProvider dialogListener, IMissionPersonalItem item) {
		this.dialogListener = dialogListener;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Example: 61 seconds left opens the items at once, while exactly 60 shows the warning
		// first.
		if (item.getTimeLeft() > 60) {
			MissionsTabFragment.showUseItemsDialog(dialogListener.owner, item);
		} else {
			String boosterWarning = item.getBoosterWarning();
			// A null or empty booster warning falls back to the default use_item_boots_warning
			// string.
			String message = boosterWarning == null || boosterWarning.equals("") ? dialogListener.owner.getString(R.string.use_item_boots_warning) : boosterWarning;
			String okButton = dialogListener.owner.getString(R.string.ok);
			GuideDialog guideDialog = GuideDialog.newInstance(message, okButton, 0, new ButtonDialog.ButtonListener() {
				@Override
				public void onButtonClick(ButtonDialog dialog, Bundle args, int actionId) {
					if (actionId == R.id.repair_btn) {
						dialog.dismiss();
						MissionsTabFragment.showUseItemsDialog(dialogListener.owner, item);
					}
				}
			});
			guideDialog.show(dialogListener.owner.getChildFragmentManager(), "dialog");
		}
	}
}
