/*
 * Click handler for the diplomacy button, which the description fragment adds only for the own
 * alliance when the user has rights. It plays the sound and loads the standing for the shown
 * alliance id.
 */
package ui.alliance.description;

import android.view.View;

import app.alliance.description2.StandingCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;

public class DiplomacyClickListener implements View.OnClickListener {

	public final AllianceDescriptionFragment fragment;
	public DiplomacyClickListener(AllianceDescriptionFragment fragment) { this.fragment = fragment; }
	
	@Override
	public void onClick(View v) {
		fragment.playSoundFx();
		// The id is read from the model at click time.
		int allianceId = fragment.model.getAllianceId();
		SetStandingAsyncService standingService =
			AsyncServiceFactory.createAsyncService(
				SetStandingAsyncService.class, 
				new StandingCallback(fragment.controller, fragment.controller.callback));
		standingService.load(allianceId);
	}
}
