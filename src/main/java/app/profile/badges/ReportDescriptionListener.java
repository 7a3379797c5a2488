/*
 * Handles the report options dialog's buttons. Ids 1 and 2 each send reportDescription for userId,
 * passing that same id as the second argument, through a SelectedTabCallback built from the
 * profile tab's controller and params; the dialog is then dismissed. Any other button id does
 * nothing and leaves the dialog open.
 */
package app.profile.badges;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import service.callback.misc.SelectedTabCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ReportDescriptionListener implements ButtonDialog.ButtonListener {

	public ReportDescriptionListener(MilitaryProfileTab militaryProfileTab, int userId) {
		this.profileTab = militaryProfileTab;
		this.userId = userId;
	}

	public final MilitaryProfileTab profileTab;

	public final int userId;

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle extras, int buttonId) {
		if (buttonId == 1) {
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new SelectedTabCallback(profileTab.controller, profileTab.controller.callback, profileTab.params)).reportDescription(userId, 1);
			dialog.dismiss();
		} else if (buttonId == 2) {
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new SelectedTabCallback(profileTab.controller, profileTab.controller.callback, profileTab.params)).reportDescription(userId, 2);
			dialog.dismiss();
			
		}
	}

}
