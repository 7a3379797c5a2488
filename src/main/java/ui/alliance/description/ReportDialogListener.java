/*
 * Handles the report dialog's button ids and sends a description or avatar report for the shown
 * alliance through an async service; other ids do nothing.
 */
package ui.alliance.description;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.alliance.description2.TabSelectCallback;
import app.alliance.description2.TabSelectRelay;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionAsyncService;

public class ReportDialogListener implements ButtonDialog.ButtonListener {

	public final AllianceDescriptionFragment fragment;
	public ReportDialogListener(AllianceDescriptionFragment fragment) { this.fragment = fragment; }
	
	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int id) {
		// Read once from the fragment's model before the switch, even when the id matches no case.
		int allianceId = fragment.model.getAllianceId();
		switch (id) {
	
			// report description
			case 112: {
				// Id 112 reports the description, with a TabSelectRelay over the controller and
				// its callback.
				AllianceDescriptionAsyncService descService =
						AsyncServiceFactory.createAsyncService(
							AllianceDescriptionAsyncService.class, 
							new TabSelectRelay(fragment.controller, fragment.controller.callback));
				descService.reportDescription(allianceId);
				break;
			}
			// report avatar
			case 111:{
				// Id 111 reports the avatar, but with a TabSelectCallback rather than a relay.
				AllianceDescriptionAsyncService descService =
						AsyncServiceFactory.createAsyncService(
							AllianceDescriptionAsyncService.class, 
							new TabSelectCallback(fragment.controller, fragment.controller.callback));
				descService.reportAvatar(allianceId);
				break;
			} 
		}
	}
}
